/*
 * Wraps the app's remote calls for updates, feedback, pay configuration, the barrage library,
 * WeChat and Ali payment, login, SMS and WeChat auth as suspend functions. Each call builds a
 * client from NEW_URL, awaits one service method, and maps a result code of 200 to Success
 * carrying result.data and any other code to Error around an IOException. Some calls also send the
 * login token from UserCache, and the lower block adapts loosely typed maps through toHeaders,
 * which turns every value into a string, before casting results to bean types.
 */
package app.login.data.repository.source.remote.coroutine

import app.login.user.UserCache
import app.login.data.repository.util.AppLogger
import com.talrevo.base.ybuts.SPUtils
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.bean.BarrageBean
import com.ly.camera.beautifulher.bean.MTAliPayBean
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.MTFeedback
import com.ly.camera.beautifulher.bean.MTUpdateRequest
import com.ly.camera.beautifulher.bean.PayConfigBean
import com.ly.camera.beautifulher.bean.WechatBean
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A request's params as the header strings the service sends. */
fun Map<String, *>?.toHeaders(): MutableMap<String, String> =
    orEmpty().mapValues { it.value.toString() }.toMutableMap()

/**
 * Keeps no fields, so instances share no state, and every call creates its own client instead of
 * reusing one.
 */
class DataSource {

    // A failure thrown by the service call itself, such as a network error, is not caught here and
    // reaches the caller as an exception; only a returned code other than 200, for example 500,
    // becomes Error, with result.message appended directly after the fixed text.
    suspend fun update(request: MTUpdateRequest): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        val result = apiService.getUpdate(request)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            MTCommonResultData.Error(IOException("Failed to ad" + result.message))
        }
    }


    suspend fun payConfig(dataMap: Map<String, String?>): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        val result = apiService.getPayConfig(dataMap)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            MTCommonResultData.Error(IOException("Failed to get feedback" + result.message))
        }
    }

    suspend fun feedResult(feedback: MTFeedback): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        val result = apiService.getFeedResult(feedback)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            MTCommonResultData.Error(IOException("Failed to get feedback" + result.message))
        }
    }


    suspend fun barrageLibrary(dataMap: MutableMap<String, String>): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        // empty token when no user is logged in
        val order =
            if (UserCache.getInstance().tokenBean != null && !UserCache.getInstance().tokenBean?.token.isNullOrEmpty())
                UserCache.getInstance().tokenBean?.token.toString() else ""
        // The token is passed as a separate argument beside the params, so with no logged-in user
        // the request is still made, with an empty string in its place.
        val result = apiService.getBarrageLibrary(dataMap, order)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            MTCommonResultData.Error(IOException("Failed to get feedback" + result.message))
        }
    }


    suspend fun wechatPay(dataMap: MutableMap<String, String>): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        // empty token when no user is logged in
        val order =
            if (UserCache.getInstance().tokenBean != null && !UserCache.getInstance().tokenBean?.token.isNullOrEmpty())
                UserCache.getInstance().tokenBean?.token.toString() else ""
        val result = apiService.wechatPay(dataMap, order)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            MTCommonResultData.Error(IOException("Failed to get feedback" + result.message))
        }
    }

    suspend fun login(
        dataMap: Map<String, String>,
        phone: String,
        code: String
    ): MTCommonResultData<Any?> {
        // the token map is built but not sent with the request
        val tokenMap: HashMap<String, String> = LinkedHashMap()
        tokenMap["token"] = SPUtils.getInstance().getString("access_token", "")
        val apiService = MTRetrofitClient(NEW_URL).service
        val result = apiService.login(phone, code, dataMap)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            AppLogger.log(result.message)
            // The exception message here is result.message alone, so a null message becomes the
            // text null.
            MTCommonResultData.Error(IOException(result.message.toString()))
        }
    }


    suspend fun aliPay(dataMap: MutableMap<String, String>): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        // empty token when no user is logged in
        val order =
            if (UserCache.getInstance().tokenBean != null && !UserCache.getInstance().tokenBean?.token.isNullOrEmpty())
                UserCache.getInstance().tokenBean?.token.toString() else ""
        val result = apiService.aliPay(dataMap, order)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            MTCommonResultData.Error(IOException("Failed to get feedback" + result.message))
        }
    }


    suspend fun sms(
        dataMap: Map<String, String>,
        phone: String,
        type: String
    ): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        // The phone and type arguments are passed through unchanged, and success is logged before
        // the data is returned.
        val result = apiService.getSMS(dataMap, phone, type)
        return if (result.code == 200) {
            AppLogger.log("短信发送成功")
            MTCommonResultData.Success(result.data)
        } else {
            AppLogger.log(result.message)
            MTCommonResultData.Error(IOException(result.message.toString()))
        }
    }


    suspend fun wxAuth(dataMap: Map<String, String>, code: String): MTCommonResultData<Any?> {
        val apiService = MTRetrofitClient(NEW_URL).service
        // The authorization code is passed next to the params, and on failure the message is
        // logged before it is wrapped, as in login.
        val result = apiService.wxAuth(dataMap, code)
        return if (result.code == 200) {
            MTCommonResultData.Success(result.data)
        } else {
            AppLogger.log(result.message)
            MTCommonResultData.Error(IOException(result.message.toString()))
        }
    }

    // Typed and nullable forms of the calls above, for the repositories and their fragments.
    suspend fun getPayConfig(map: Map<String, Any>) = payConfig(map.toHeaders()) as MTCommonResultData<PayConfigBean>

    // Generics are erased at runtime, so this cast always succeeds; the actual type of result.data
    // is only checked where a caller reads it as a BarrageBean.
    suspend fun getBarrageLibrary(map: Map<String, Any>) = barrageLibrary(map.toHeaders()) as MTCommonResultData<BarrageBean>

    // Both wechatPay overloads erase to a java.util.Map parameter on the JVM, so this one needs
    // its own JVM name; toHeaders gives a MutableMap<String, String>, which Kotlin picks as the
    // more specific overload, so the call delegates to the request above instead of recursing.
    @JvmName("wechatPayOrder")
    suspend fun wechatPay(map: Map<String, Any>): MTCommonResultData<WechatBean> =
        wechatPay(map.toHeaders()) as MTCommonResultData<WechatBean>

    @JvmName("aliPayOrder")
    suspend fun aliPay(map: Map<String, Any>): MTCommonResultData<MTAliPayBean> =
        aliPay(map.toHeaders()) as MTCommonResultData<MTAliPayBean>

    // Lets non-suspending code start the Ali payment: the lambda runs on the calling thread with
    // no dispatcher, and the return value is either the finished MTCommonResultData or
    // COROUTINE_SUSPENDED, in which case the result arrives later through completion.
    fun requestAliPay(map: Map<String, Any>?, completion: Continuation<Any?>): Any? =
        (suspend { aliPay(map.toHeaders()) }).startCoroutineUninterceptedOrReturn(completion)

    // Null arguments are not rejected: a null map becomes an empty one, a null phone or code is
    // sent as the text null, and a map such as page to 1 is sent as page to "1".
    suspend fun requestLogin(map: Map<String, Any>?, phone: String?, code: String?) =
        login(map.toHeaders(), phone.toString(), code.toString())

    // A null map sends empty params, and the result keeps the untyped Any? data, unlike
    // getPayConfig.
    suspend fun requestPayConfig(map: Map<String, Any>?) = payConfig(map.toHeaders())
}
