/*
 * Runs the Alipay order request on the IO dispatcher, then routes the answer to LiveData: Success
 * fills aliPayLiveData, Error posts its message to orderLiveData.
 */
package app.login.viewmodel.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.vm.VipViewModelMT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VipViewModelMT.aliPay(map: Map<String, Any>) {
    // Only the order request runs on IO; setting value afterwards requires callers on the main
    // thread.
    val data = withContext(Dispatchers.IO) {
        vipRepository.aliPay(map)
    }
    // Any other subclass of MTCommonResultData updates nothing.
    if (data is MTCommonResultData.Success) {
        aliPayLiveData.value = data.data
    } else if (data is MTCommonResultData.Error) {
        orderLiveData.value = data.exception.message
    }
}
