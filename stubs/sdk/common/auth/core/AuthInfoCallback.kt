// Stand-in for the vendor account SDK's key callback (see AuthSdk).
package common.auth.core

abstract class AuthInfoCallback {
    open fun zijieInfro(accessKey: String?, secretKey: String?) {}
    open fun jishuInfro(appkey: String?) {}
}
