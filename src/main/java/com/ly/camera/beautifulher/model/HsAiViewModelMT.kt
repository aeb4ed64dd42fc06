package com.ly.camera.beautifulher.model

import app.data.source.remote.mvvm.repository.HsRepository
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

/**
 * hsRepository is not a property, so it is usable only during construction.
 */
class HsAiViewModelMT(hsRepository: HsRepository): MTBaseViewModel() {
}
