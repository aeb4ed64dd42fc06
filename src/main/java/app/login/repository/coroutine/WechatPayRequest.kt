/*
 * Wraps one WeChat Pay order call: the DataSource and map are fixed at construction, and each
 * invoke converts the map with toHeaders and returns the server's result.
 */
package app.login.repository.coroutine

import app.login.data.repository.source.remote.coroutine.DataSource
import app.login.data.repository.source.remote.coroutine.toHeaders
import com.ly.camera.beautifulher.bean.MTCommonResultData

class WechatPayRequest(
    private val dataSource: DataSource,
    private val map: Map<String, Any>
) {
    /**
     * Each call passes the stored map as header strings to wechatPay; no result is cached here.
     */
    suspend operator fun invoke(): MTCommonResultData<Any?> {
        return dataSource.wechatPay(map.toHeaders())
    }
}
