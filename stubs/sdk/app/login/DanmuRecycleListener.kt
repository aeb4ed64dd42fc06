// The vendor account SDK's key request under another name: asks AuthSdk (the stand-in) for the
// access/secret key pair.
package app.login

import common.auth.core.AuthInfoCallback
import common.auth.core.AuthSdk

object DanmuRecycleListener {
    @JvmStatic
    fun requestKeys(appSource: String, debug: Boolean, secret: String, callback: LoginCallback) {
        AuthSdk.initAuth(appSource, debug, secret, object : AuthInfoCallback() {
            override fun zijieInfro(accessKey: String?, secretKey: String?) {
                callback.zijieInfro(accessKey ?: "", secretKey ?: "")
            }
        })
    }
}
