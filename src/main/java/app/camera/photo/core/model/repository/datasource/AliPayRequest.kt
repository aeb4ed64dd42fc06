package app.camera.photo.core.model.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource
import app.login.data.repository.source.remote.coroutine.toHeaders

/**
 * 发起支付宝支付请求
 */
suspend fun AliPayRequest(map: Map<String, Any>, remoteDataSource: DataSource): Any? {
    // The map goes as header strings. Callers must check the Any? result's type before use.
    return remoteDataSource.aliPay(map.toHeaders())
}
