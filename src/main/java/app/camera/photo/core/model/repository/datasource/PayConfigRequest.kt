package app.camera.photo.core.model.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource
import app.login.data.repository.source.remote.coroutine.toHeaders

/**
 * 获取支付配置信息
 */
suspend fun getPayConfig(map: Map<String, Any>, remoteDataSource: DataSource): Any? {
    // The map goes as header strings. The untyped Any? result must be cast by callers.
    return remoteDataSource.payConfig(map.toHeaders())
}
