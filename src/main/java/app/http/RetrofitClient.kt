/*
 * Builds a Retrofit client for a base url, with JSON parsed by the shared Gson and RxJava 3 return
 * types.
 */
package app.http

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.util.GsonProvider

object RetrofitClient {

    /**
     * Retrofit rejects a base url whose path does not end in a slash.
     */
    fun forBaseUrl(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
}
