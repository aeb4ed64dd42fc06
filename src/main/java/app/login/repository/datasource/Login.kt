package app.login.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource
import app.login.data.repository.source.remote.coroutine.toHeaders

/**
 * Forwards map (as header strings), phone and code in this order to login.
 */
internal suspend fun DataSource.login(map: Map<String, Any>, phone: String, code: String): Any? = login(map.toHeaders(), phone, code)
