package app.login.core.common.ext

// The LoginExt.kt helpers under the names PrivacyActivity and the login screens import.
fun showToastOnUiThread(str: String) = app.login.ext.showToastOnUiThread(str)

fun buildCommonParams() = app.login.ext.buildCommonParams()

fun String.isValidPhone(): Boolean = app.login.ext.isValidPhone(this)
