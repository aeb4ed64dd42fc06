package com.ly.camera.beautifulher.model

import app.data.source.remote.mvvm.repository.WmSplashRepository
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

/**
 * wmSplashRepository is not a property, so it is usable only during construction.
 */
class SplashViewModelMT(wmSplashRepository: WmSplashRepository): MTBaseViewModel() {
}
