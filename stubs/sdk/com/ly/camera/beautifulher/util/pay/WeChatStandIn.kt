// Stand-in for the WeChat app (sign-in and billing service), which no registry serves. The open
// SDK is the real one; this answers what the app would: an auth request gets a code for one fixed
// WeChat account, delivered to <package>.wxapi.WXEntryActivity; a pay request is answered by
// nothing, so the order stays unpaid.
package com.ly.camera.beautifulher.util.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WeChatStandIn(private val context: Context, real: IWXAPI) : IWXAPI by real {

    companion object {
        const val OPEN_ID = "standinuser"
        private var codes = 0
    }

    override fun registerApp(appId: String?) = true

    override fun isWXAppInstalled() = true

    override fun sendReq(req: BaseReq): Boolean {
        if (req is SendAuth.Req) {
            val resp = SendAuth.Resp()
            resp.errCode = 0
            resp.code = "wxcode-" + OPEN_ID + "-" + (++codes)
            resp.state = req.state
            val bundle = Bundle()
            resp.toBundle(bundle)
            context.startActivity(
                Intent().setClassName(context, context.packageName + ".wxapi.WXEntryActivity")
                    .putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        return true
    }

    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean {
        val bundle = intent?.extras ?: return false
        if (bundle.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) return false
        handler?.onResp(SendAuth.Resp(bundle))
        return true
    }
}
