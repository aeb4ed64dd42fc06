// The vendor account SDK's app-key request under another name: asks AuthSdk (the stand-in) for
// the data-service app key.
package vendor.service.account

import common.auth.core.AuthInfoCallback
import common.auth.core.AuthSdk

object DanmuRecycleListener {
    @JvmStatic
    fun requestAppKey(appSource: String, debug: Boolean, secret: String, listener: AppKeyListener) {
        AuthSdk.initAuth(appSource, debug, secret, object : AuthInfoCallback() {
            override fun jishuInfro(appkey: String?) {
                listener.jishuInfro(appkey)
            }
        })
    }
}
