package app.login.viewmodel.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.vm.VipViewModelMT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BarrageLibraryFetch(
    private val viewModel: VipViewModelMT,
    private val map: Map<String, Any>
) {
    // Loads the barrage library off the main thread and publishes it only on success.
    suspend fun fetch() {
        val response = withContext(Dispatchers.IO) {
            viewModel.vipRepository.getBarrageLibrary(map)
        }
        // Any non-Success result is dropped, so observers keep the previous value.
        when (response) {
            is MTCommonResultData.Success -> {
                // withContext resumes on the caller's dispatcher, so call fetch from the main
                // thread.
                viewModel.barrageLiveData.value = response.data
            }
        }
    }
}
