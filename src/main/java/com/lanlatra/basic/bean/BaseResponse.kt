package com.lanlatra.basic.bean

/**
 * The server's envelope: code 200 is success.
 */
open class BaseResponse<T>(var code: Int = 0, var data: T? = null, var message: String? = null)
