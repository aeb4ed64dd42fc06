/*
 * Declares the Retrofit endpoints of the app's own server: token, login and SMS, account,
 * agreement and update config, payments, barrage, feedback and fortune. Every answer except
 * getAstroFortune is wrapped in MTCommonResult; parameters go as JSON bodies, query strings,
 * header maps or a single token header, as each one is annotated.
 */
package com.ly.camera.beautifulher.api

import com.ly.camera.beautifulher.bean.AgreementConfigBean
import com.ly.camera.beautifulher.bean.BarrageBean
import com.ly.camera.beautifulher.bean.MTAliPayBean
import com.ly.camera.beautifulher.bean.MTFeedback
import com.ly.camera.beautifulher.bean.MTUpdateBean
import com.ly.camera.beautifulher.bean.MTUpdateRequest
import com.ly.camera.beautifulher.bean.PayConfigBean
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.bean.WechatBean
import com.ly.camera.beautifulher.bean.WxAuthBindMobileRequest
import com.ly.camera.beautifulher.ui.start.AstroFortuneBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The endpoints of the app's hosts (see getHost); "dataMap" arguments go as request headers.
 */
interface MTApiService {

    @POST("api/user/token")
    suspend fun getToken(@Body map: Map<String, @JvmSuppressWildcards Any>): MTCommonResult<TokenBean>

    @GET("api/config/agreement")
    suspend fun getAgreementConfig(): MTCommonResult<List<AgreementConfigBean>>

    /**
     * The converter serializes the request bean as the JSON body.
     */
    @POST("api/config/update")
    suspend fun getUpdate(@Body request: MTUpdateRequest): MTCommonResult<MTUpdateBean>

    @POST("api/vip/try")
    suspend fun tryVip(@Body params: Map<String?, @JvmSuppressWildcards Any?>, @Header("token") token: String): MTCommonResult<String>

    /**
     * phone and type go in the query string, and each header map entry becomes a request header.
     */
    @GET("api/sms/send")
    suspend fun getSMS(@HeaderMap dataMap: Map<String, String>, @Query("phone") phone: String, @Query("type") type: String): MTCommonResult<Any>

    /**
     * Parameter order differs from wxAuth; Retrofit goes by the annotations, not by position.
     */
    @POST("api/user/login")
    suspend fun login(@Query("phone") phone: String, @Query("code") code: String, @HeaderMap dataMap: Map<String, String>): MTCommonResult<TokenBean>

    @POST("api/user/wxAuth")
    suspend fun wxAuth(@HeaderMap dataMap: Map<String, String>, @Query("code") code: String): MTCommonResult<TokenBean>

    /**
     * The header map holds Any values, which Retrofit turns into text with toString.
     */
    @POST("api/user/wxAuthBindMobile")
    suspend fun wxAuthBindMobile(@HeaderMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: WxAuthBindMobileRequest): MTCommonResult<TokenBean>

    @POST("api/user/outAccount")
    suspend fun outAccount(@Body params: Map<String, @JvmSuppressWildcards Any>): MTCommonResult<TokenBean>

    /**
     * Sends only the token header, with an empty body.
     */
    @POST("api/user/logoutAccount")
    suspend fun postLogoutAccount(@Header("token") token: String): MTCommonResult<Any>

    /**
     * The value type allows null, but Retrofit rejects a null value in a header map when the call
     * is made.
     */
    @GET("api/pay/config")
    suspend fun getPayConfig(@HeaderMap dataMap: Map<String, String?>): MTCommonResult<PayConfigBean>

    @POST("api/pay/aliPay")
    suspend fun aliPay(@HeaderMap dataMap: Map<String, String>, @Header("token") token: String): MTCommonResult<MTAliPayBean>

    @POST("api/pay/wechatPay")
    suspend fun wechatPay(@HeaderMap dataMap: Map<String, String>, @Header("token") token: String): MTCommonResult<WechatBean>

    @GET("api/barrage/library")
    suspend fun getBarrageLibrary(@HeaderMap dataMap: Map<String, String>, @Header("token") token: String): MTCommonResult<BarrageBean>

    @POST("api/feedback")
    suspend fun getFeedResult(@Body feedback: MTFeedback): MTCommonResult<String>

    /**
     * Parsed straight into AstroFortuneBean without the MTCommonResult wrapper; map values become
     * query parameters through toString.
     */
    @GET("astro/fortune")
    suspend fun getAstroFortune(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): AstroFortuneBean
}
