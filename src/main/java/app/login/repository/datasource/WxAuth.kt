package app.login.repository.datasource

import app.login.repository.DataSource

/**
 * Passes both arguments unchanged to requestWxAuth; the result stays untyped.
 */
internal suspend fun DataSource.wxAuth(hearders: Map<String, Any>, code: String): Any? = requestWxAuth(hearders, code)
