package app.camera.photo.core.model.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource

/**
 * 获取支付配置信息
 */
suspend fun getPayConfig(map: Map<String, Any>, remoteDataSource: DataSource): Any? {
    // The map goes through unchanged. The untyped Any? result must be cast by callers.
    return remoteDataSource.fetchPayConfig(map)
}
