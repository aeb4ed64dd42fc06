/*
 * Each class holds a DataSource, a parameter map and nullable arguments, and requestBack makes one
 * remote call with the map turned into header strings by toHeaders.
 */
package app.camera.update.coroutine

import app.login.data.repository.source.remote.coroutine.toHeaders
import app.login.data.repository.source.remote.coroutine.DataSource

// The login calls of LoginRepository, each one request on the remote DataSource.
class WxAuthRequest(private val dataSource: DataSource, private val params: Map<String, Any?>, private val code: String?) {
    /**
     * toString on a null code sends the text null, not an empty value.
     */
    suspend fun requestBack() = dataSource.wxAuth(params.toHeaders(), code.toString())
}

class LoginRequest(private val dataSource: DataSource, private val params: Map<String, Any?>, private val phone: String?, private val code: String?) {
    /**
     * phone and code go through toString the same way, so a null becomes the text null.
     */
    suspend fun requestBack() = dataSource.login(params.toHeaders(), phone.toString(), code.toString())
}

class GetSmsRequest(private val dataSource: DataSource, private val params: Map<String, Any?>, private val phone: String?, private val type: String?) {
    suspend fun requestBack() = dataSource.sms(params.toHeaders(), phone.toString(), type.toString())
}
