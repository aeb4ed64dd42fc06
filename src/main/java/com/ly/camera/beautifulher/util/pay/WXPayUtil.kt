/*
 * Starts WeChat login and WeChat Pay through the open SDK. Each request gets an API object from
 * getApi, which registers the app id, and then sends the request. Results come back asynchronously
 * to the app's WeChat entry activities.
 */
package com.ly.camera.beautifulher.util.pay

import android.content.Context
import com.ly.camera.beautifulher.bean.WechatBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** fromTag of the login screen that started the last WeChat auth */
@JvmField
var loginFromTag = 0

/**
 * 微信登录授权与微信支付（微信开放 SDK）
 */
class WXPayUtil private constructor() {

    companion object {
        // The product's WeChat app id is not in the sources.
        const val APP_ID = ""
        /**
         * Created on the first getInstance call. Kotlin's lazy is synchronized by default.
         */
        private val wxPayUtil by lazy { WXPayUtil() }

        @JvmStatic
        fun getInstance(): WXPayUtil = wxPayUtil
    }

    fun getApi(context: Context): IWXAPI {
        // Uses the application context so the returned API does not hold on to an activity.
        val api = WeChatStandIn(context.applicationContext, WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true))
        // Registration is repeated on every call, so each request goes through a registered API.
        api.registerApp(APP_ID)
        return api
    }

    /** 微信授权登录，结果由 WXEntryActivity 收到 */
    fun wxAuth(context: Context) {
        val req = SendAuth.Req()
        // The snsapi_userinfo scope asks for the user's profile. WeChat echoes state back in the
        // response.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_login"
        getApi(context).sendReq(req)
    }

    /** 微信支付，订单状态以服务端为准 */
    fun pay(context: Context, bean: WechatBean) {
        val req = PayReq()
        // Every field, including sign, is copied from the server's prepay order; nothing is
        // computed on the device.
        req.appId = bean.appid
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        req.nonceStr = bean.noncestr
        req.timeStamp = bean.timestamp
        req.packageValue = bean.packageValue
        req.sign = bean.sign
        getApi(context).sendReq(req)
    }
}
