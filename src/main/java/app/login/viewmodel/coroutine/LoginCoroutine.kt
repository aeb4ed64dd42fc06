/*
 * Performs the login on the IO dispatcher, then publishes the resulting token, or null on any
 * non-Success result, to loginTokenLiveData.
 */
package app.login.viewmodel.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.vm.CDLoginViewModelMT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CDLoginViewModelMT.loginCoroutine(map: MutableMap<String, Any>, phone: String, code: String){
    // The value is set only after withContext returns, back on the caller's context, which must be
    // the main thread for LiveData.value.
    when(val data= withContext(Dispatchers.IO){
        loginRepository.login(map,phone,code)
    }){
        is MTCommonResultData.Success -> loginTokenLiveData.value = data.data
        else -> {
            loginTokenLiveData.value = null
        }
    }
}
