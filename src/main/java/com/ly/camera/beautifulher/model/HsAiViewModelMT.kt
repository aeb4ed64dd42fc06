/*
 * Adds nothing to MTBaseViewModel, so callers get only its inherited launchUI coroutine helper.
 */
package com.ly.camera.beautifulher.model

import app.camera.update.coroutine.HsAiRepository
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

class HsAiViewModelMT(hsRepository: HsAiRepository): MTBaseViewModel() {
}
