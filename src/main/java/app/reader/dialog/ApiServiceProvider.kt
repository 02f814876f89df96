/*
 * Builds the ad API service from a Retrofit client bound to the v1 base URL.
 */
package app.reader.dialog

import app.http.RetrofitClient
import app.reader.api.AdApiService
import com.lanlatra.basic.config.URLConfig

class ApiServiceProvider : () -> AdApiService {
    override fun invoke() =
        RetrofitClient.forBaseUrl(URLConfig.URL_API_V1)
            .create(AdApiService::class.java)
}
