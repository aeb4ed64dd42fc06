/*
 * Fetches main update info from the repository off the caller's thread, then puts a Success result
 * into updateLiveData or shows a short toast for any other result.
 */
package app.camera.update.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.MTUpdateRequest
import com.ly.camera.beautifulher.model.MainViewModelMT
import com.ly.camera.beautifulher.util.ToastUtils

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModelMT.getMainUpdate(body: MTUpdateRequest) {
    // Only the repository call runs on the IO dispatcher, and the function resumes on the caller's
    // context afterwards.
    val result = withContext(Dispatchers.IO) {
        repository.getMainUpdate(body)
    }
    // Setting LiveData's value directly needs the main thread, so callers must launch this from a
    // main-thread scope.
    when (result) {
        is MTCommonResultData.Success -> {
            (updateLiveData as MutableLiveData<Any?>).value = result.data
        }

        else -> {
            //已经是最新版本
            ToastUtils.showShort("您已是最新版本")
        }
    }
}
