/*
 * Runs the repository's wxAuth call on the IO dispatcher, then publishes its data to tokenLiveData
 * on success or null for any other result.
 */
package app.login.viewmodel.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.vm.CDLoginViewModelMT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CDLoginViewModelMT.wxAuthCoroutine(headers: MutableMap<String, Any>, code: String){
    val response = withContext(Dispatchers.IO) {
        loginRepository.wxAuth(headers, code)
    }
    response.let {
        if (it is MTCommonResultData.Success){
            // LiveData.value must be set on the main thread, and withContext resumes in the
            // caller's context, so this must be called from a main-thread coroutine.
            tokenLiveData.value=it.data
        } else {
            tokenLiveData.value=null
        }
    }
}
