package app.login.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource

/**
 * Forwards map, phone and code in this order to requestLogin.
 */
internal suspend fun DataSource.login(map: Map<String, Any>, phone: String, code: String): Any? = requestLogin(map, phone, code)
