/*
 * Runs a WeChat payment request off the main thread and sends its result to one of two live-data
 * holders.
 */
package app.login.viewmodel.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.vm.VipViewModelMT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 微信支付
 */
suspend fun VipViewModelMT.wechatPay(map: Map<String, Any>) {
    // The repository call runs on the IO dispatcher, and the updates below run after the call
    // resumes in the caller's context.
    when (val result = withContext(Dispatchers.IO) {
        vipRepository.wechatPay(map)
    }) {
        is MTCommonResultData.Success -> wechatLiveData.update(result.data)
        is MTCommonResultData.Error -> orderLiveData.update(result.exception.message)
    }
}
