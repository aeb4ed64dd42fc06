/*
 * Passes each request map unchanged to the DataSource method of the same name, wrapped in
 * safeApiCall, and returns the resulting MTCommonResultData. The four calls are independent, need
 * no order, and share only the DataSource given to the constructor.
 */
package app.login.repository

import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.BarrageBean
import com.ly.camera.beautifulher.bean.MTAliPayBean
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.PayConfigBean
import com.ly.camera.beautifulher.bean.WechatBean
import com.ly.camera.beautifulher.util.safeApiCall

/**
 * Callers supply the DataSource, and nothing here checks or changes the contents of a map.
 */
class VipRepository(val dataSource: DataSource) {

    suspend fun getPayConfig(map: Map<String, Any>): MTCommonResultData<PayConfigBean> =
        safeApiCall { dataSource.getPayConfig(map) }

    suspend fun getBarrageLibrary(map: Map<String, Any>): MTCommonResultData<BarrageBean> =
        safeApiCall { dataSource.getBarrageLibrary(map) }

    suspend fun wechatPay(map: Map<String, Any>): MTCommonResultData<WechatBean> =
        safeApiCall { dataSource.wechatPay(map) }

    suspend fun aliPay(map: Map<String, Any>): MTCommonResultData<MTAliPayBean> =
        safeApiCall { dataSource.aliPay(map) }
}
