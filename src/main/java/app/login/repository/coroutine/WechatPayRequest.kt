package app.login.repository.coroutine

import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.MTCommonResultData

class WechatPayRequest(
    private val dataSource: DataSource,
    private val map: Map<String, Any>
) {
    /**
     * Each call passes the stored map unchanged to requestWechatPay; no result is cached here.
     */
    suspend operator fun invoke(): MTCommonResultData<Any?> {
        return dataSource.requestWechatPay(map)
    }
}
