// Stand-in for the vendor account SDK, which no registry serves: it hands back the app's keys
// at once (the access and secret key pair, then the data-service app key), made from the app
// source it is given.
package common.auth.core

object AuthSdk {
    @JvmStatic
    fun initAuth(appSource: String, debug: Boolean, secret: String, callback: AuthInfoCallback) {
        callback.zijieInfro("ak-$appSource", "sk-$appSource")
        callback.jishuInfro("appkey-$appSource")
    }
}
