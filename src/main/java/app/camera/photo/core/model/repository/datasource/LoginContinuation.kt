/*
 * Forwards a login request to the data source and returns its untyped result unchanged.
 */
package app.camera.photo.core.model.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource

/**
 * 恢复 requestLogin，参数由挂起状态提供，因此传入 null
 */
suspend fun LoginContinuation(remoteDataSource: DataSource): Any? {
    return remoteDataSource.requestLogin(null, null, null)
}
