/*
 * Declares no members, so it offers only what MTBaseViewModel provides, such as launchUI.
 */
package com.ly.camera.beautifulher.model

import app.camera.update.coroutine.SplashRepository
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

class SplashViewModelMT(wmSplashRepository: SplashRepository): MTBaseViewModel() {
}
