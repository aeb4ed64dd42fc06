package app.login.repository

import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.BarrageBean
import com.ly.camera.beautifulher.bean.MTAliPayBean
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.PayConfigBean
import com.ly.camera.beautifulher.bean.WechatBean
import com.ly.camera.beautifulher.util.safeApiCall

/**
 * Each call passes its map to the same-named DataSource method through safeApiCall and hands back
 * the MTCommonResultData it yields.
 */
class VipRepository(val dataSource: DataSource) {

    /**
     * apply returns its receiver, so callers get the safeApiCall result unchanged, Success or not.
     */
    suspend fun getPayConfig(map: Map<String, Any>): MTCommonResultData<PayConfigBean> =
        safeApiCall { dataSource.getPayConfig(map) }.apply {
            this is MTCommonResultData.Success
        }

    suspend fun getBarrageLibrary(map: Map<String, Any>): MTCommonResultData<BarrageBean> =
        safeApiCall { dataSource.getBarrageLibrary(map) }.apply {
            this is MTCommonResultData.Success
        }

    suspend fun wechatPay(map: Map<String, Any>): MTCommonResultData<WechatBean> =
        safeApiCall { dataSource.wechatPay(map) }.apply {
            this is MTCommonResultData.Success
        }

    suspend fun aliPay(map: Map<String, Any>): MTCommonResultData<MTAliPayBean> =
        safeApiCall { dataSource.aliPay(map) }.apply {
            this is MTCommonResultData.Success
        }

    // The same calls under the names the VIP view model's coroutines use.
    suspend fun payOrder(map: Map<String, Any>) = aliPay(map)

    suspend fun getBarrage(map: Map<String, Any>) = getBarrageLibrary(map)

    suspend fun requestWechatPay(map: Map<String, Any>) = wechatPay(map)
}
