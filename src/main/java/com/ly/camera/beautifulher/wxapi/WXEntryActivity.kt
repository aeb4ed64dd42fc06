/*
 * Receives WeChat's callbacks. The SDK handles the launching intent, handleIntent routes it to
 * onReq or onResp, and each path finishes the activity once it is handled.
 */
package com.ly.camera.beautifulher.wxapi

import android.app.Activity
import android.os.Bundle
import com.ly.camera.beautifulher.bean.MTMessageLoginEvent
import com.ly.camera.beautifulher.util.pay.WXPayUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调：授权成功把 code 交给登录页（MTMessageLoginEvent "wxlogin"）
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent the SDK does not handle closes the activity at once.
        if (!WXPayUtil.getInstance().getApi(this).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Only a successful login authorization is posted. Cancelled or denied logins and all
        // other response types just close the activity.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(MTMessageLoginEvent("wxlogin", resp.code))
        }
        finish()
    }
}
