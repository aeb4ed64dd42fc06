package app.login.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource
import app.login.data.repository.source.remote.coroutine.toHeaders

/**
 * Passes both arguments to wxAuth, the map as header strings; the result stays untyped.
 */
internal suspend fun DataSource.wxAuth(headers: Map<String, Any>, code: String): Any? = wxAuth(headers.toHeaders(), code)
