// The vendor account SDK's app-key callback under another name (see AuthSdk).
package vendor.service.account

interface AppKeyListener {
    fun jishuInfro(key: String?)
}
