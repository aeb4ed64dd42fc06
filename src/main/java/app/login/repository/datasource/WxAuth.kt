package app.login.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource

/**
 * Passes both arguments unchanged to requestWxAuth; the result stays untyped.
 */
internal suspend fun DataSource.wxAuth(hearders: Map<String, Any>, code: String): Any? = requestWxAuth(hearders, code)
