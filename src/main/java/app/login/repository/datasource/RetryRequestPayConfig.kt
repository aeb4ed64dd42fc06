package app.login.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource

// Re-enters requestPayConfig; its state lives in the continuation, so the argument is null.
internal suspend fun DataSource.retryRequestPayConfig(): Any? = requestPayConfig(null)
