package com.lanlatra.basic.exception

import com.lanlatra.basic.bean.BaseResponse

/**
 * A response the server answered but the app rejects (failed code or missing data).
 */
class ApiException(val response: BaseResponse<*>) : RuntimeException("code ${response.code}: ${response.message}")
