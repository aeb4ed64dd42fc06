/*
 * Sets a fixed map of parameters on every outgoing request as headers, then passes the request
 * down the chain.
 */
package com.ly.camera.beautifulher.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common head params to every request as headers.
 */
class MTCommonInterceptor(private val headParams: Map<String, Any>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((key, value) in headParams) {
            // header() replaces any header of the same name already on the request.
            builder.header(key, value.toString())
        }
        return chain.proceed(builder.build())
    }
}
