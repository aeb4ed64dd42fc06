/*
 * Exposes a feedback repository and one mutable string LiveData to callers.
 */
package com.ly.camera.beautifulher.model

import androidx.lifecycle.MutableLiveData
import app.camera.update.core.data.repository.FeedbackRepository
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

class FeedbackViewModelMT constructor(val feedbackRepository: FeedbackRepository): MTBaseViewModel() {

    val feedbackMessage = MutableLiveData<String>()
    /**
     * Returns the same MutableLiveData instance, still typed as mutable, so callers can also set
     * its value.
     */
    val feedbackLiveData get() = feedbackMessage
}
