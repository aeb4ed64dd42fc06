// The vendor account SDK's access/secret key callback under another name (see AuthSdk).
package app.login

interface LoginCallback {
    fun zijieInfro(ak: String, sk: String)
}
