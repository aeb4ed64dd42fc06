package app.service.client.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds each entry of the map to every request as a header.
 */
class DebugMetadata(private val headers: Map<String, Any>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((key, value) in headers) {
            builder.header(key, value.toString())
        }
        return chain.proceed(builder.build())
    }
}
