/*
 * Sends feedback through the view model's repository on the IO dispatcher, then publishes only a
 * successful result's payload to feedbackLiveData.
 */
package app.camera.update.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.MTFeedback
import com.ly.camera.beautifulher.model.FeedbackViewModelMT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedbackViewModelMT.fetchFeedback(beanWm: MTFeedback) {
    val data = withContext(Dispatchers.IO) {
        feedbackRepository.sendFeedback(beanWm)
    }
    // Other results leave the LiveData unchanged; assigning value requires this coroutine to
    // resume on the main thread.
    if (data is MTCommonResultData.Success) {
        feedbackLiveData.value = data.data
    }
}
