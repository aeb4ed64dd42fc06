/*
 * Retrofit interface for the SDK hosts, plus the Gson shapes of its answers; ServiceClient binds
 * it to a base URL chosen by host type.
 */
package app.service.client.network

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The SDK's endpoints; each takes a JSON object and answers {"code":200,"message":"...","data":...}.
 */
@JvmSuppressWildcards
interface ApiService {
    @POST("risk/device/report")
    suspend fun reportDeviceInfo(@Body map: Map<String, String>): ApiResult<Any>?

    @POST("device/fingerprint")
    suspend fun fingerprint(@Body map: Map<String, Any>): ApiResult<FingerprintData>

    @POST("log/report")
    suspend fun reqReport(@Body map: Map<String, Any>): ApiResult<Any>
}

/**
 * Gson fills fields by JSON key name; a missing code stays 0 and missing objects stay null.
 */
class ApiResult<T>(val code: Int, val message: String?, val data: T?)

class FingerprintData(val fingerprint: String?)
