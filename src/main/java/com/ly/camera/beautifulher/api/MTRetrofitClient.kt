/*
 * Builds a Retrofit API service for one host type, backed by an OkHttp client that is given a map
 * of common header values and two logging interceptors. The service is created lazily on first
 * access and kept for the life of the instance, so the client and its header map are built once
 * per instance. The header map is computed when the client is built, not per request. As a result,
 * reqtime records when the client was built, not when each call is sent.
 */
package com.ly.camera.beautifulher.api

import android.annotation.SuppressLint
import app.login.user.UserCache
import com.google.gson.Gson
import com.talrevo.base.ybuts.SPUtils
import com.ly.camera.beautifulher.util.AppUtils
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class MTRetrofitClient(hostType: Int) {
    /**
     * hostType is captured here, and getService(Class, Int) runs only on the first read of value.
     */
    private val serviceDelegate = lazy {getService(MTApiService::class.java, hostType)  }

    // Reads the body once and rebuilds the response around a fresh copy of it
    private val mNetworkInterceptor = Interceptor { chain ->
        val request = chain.request()
        val originalResponse = chain.proceed(request)
        val responseBody = originalResponse.body
        val contentType = responseBody?.contentType()
        // string() reads the whole body into memory and consumes it. The response is then rebuilt
        // with a fresh body so later readers can still read it. A null body stays null.
        val responseString = responseBody?.string()
        val responseBody1 = responseString?.toResponseBody(contentType)

        originalResponse.newBuilder()
            .body(responseBody1)
            .build()
    }

    @SuppressLint("BinaryOperationInTimber")
    private val mLoggingInterceptor = Interceptor { chain ->
        val request = chain.request()
        val t1 = System.nanoTime()
        val response = chain.proceed(chain.request())

        val t2 = System.nanoTime()
        val responseBody = response.body
        val contentType = responseBody?.contentType()
        // The body is drained here and replaced below for the same reason as in the interceptor
        // above.
        val content = responseBody?.string()
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        val responseBody1 = content?.toResponseBody(contentType)

        response.newBuilder()
            .body(responseBody1)
            .build()

    }

    /**
     * Each read of this getter builds a new OkHttpClient.
     */
    private val client: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
            val interceptor = HttpLoggingInterceptor()
            interceptor.level =  HttpLoggingInterceptor.Level.BASIC
            // Application interceptors run in the order they are added, so this one wraps the HTTP
            // logger, which wraps the body-copying interceptor.
            builder.addInterceptor(MTCommonInterceptor(getCommonHeadParams()))
            builder.addInterceptor(interceptor)
            builder.addInterceptor(mLoggingInterceptor)

            builder.connectTimeout(10, TimeUnit.SECONDS)
            // Connect times out after 10 seconds; read and write time out after TIME_OUT (20)
            // seconds.
            builder.readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)

            return builder.build()
        }

    fun getCommonHeadParams(): Map<String, Any> {
        val headParams = HashMap<String, Any>()
        val brand = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        val reqTime = System.currentTimeMillis()
        // Dots are removed and the rest is parsed, so "1.2.3" becomes 123. A version name with any
        // other non-digit character throws NumberFormatException.
        val appver = AppUtils.getAppVersionName().replace(".", "").toInt()

        val channel = MmkvUtil.getString("dst_chl") ?: ""
        headParams["brand"] = brand
        // A non-empty stored access_token wins. Otherwise the cached user token is used if it is
        // non-empty. If neither is set, no token key is added.
        if(!SPUtils.getInstance().getString("access_token").isNullOrEmpty())
        {
            headParams["token"] = SPUtils.getInstance().getString("access_token")
        }else if (UserCache.getInstance().tokenBean != null){
            var accessToken = UserCache.getInstance().tokenBean.token
            if (!accessToken.isNullOrEmpty()) {
                headParams["token"] = "$accessToken"
            }
        }
        headParams["reqtime"] = reqTime
        headParams["reqAppSource"] = "mtxjC"
        headParams["appSource"] = "mtxjC"

        headParams["appver"] = appver
        headParams["channel"] = channel
        return headParams
    }

    /**
     * JvmName avoids a JVM signature clash with getService(), which would otherwise share this
     * getter's name.
     */
    val service: MTApiService @JvmName("service") get() = getService()

    fun getService(): MTApiService {
        return serviceDelegate.value
    }

    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        val builder = Retrofit.Builder()
        builder.client(client)
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        builder.baseUrl(getHost(hostType))
        return builder.build().create(serviceClass)
    }

    companion object {
        const val TIME_OUT = 20
    }
}
