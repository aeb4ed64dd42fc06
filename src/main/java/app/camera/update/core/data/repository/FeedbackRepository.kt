/*
 * Passes a feedback bean to the DataSource feedback call inside safeApiCall and casts the untyped
 * answer to MTCommonResultData<String> for the caller.
 */
package app.camera.update.core.data.repository

import app.login.data.repository.source.remote.coroutine.DataSource
import app.login.repository.datasource.feedback
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.MTFeedback
import com.ly.camera.beautifulher.util.safeApiCall

/**
 * Sends the feedback through the remote DataSource.
 */
class FeedbackRepository(private val dataSource: DataSource) {
    /**
     * The cast checks only the raw class at runtime; the String type argument is erased.
     */
    suspend fun sendFeedback(beanWm: MTFeedback): MTCommonResultData<String> =
        safeApiCall { dataSource.feedback(beanWm) as MTCommonResultData<String> }
}
