package app.camera.update.coroutine

import app.login.repository.coroutine.DataSource

/**
 * hsAiRepository has no val, so no member of this class can read it.
 */
class HsAiRepository(
    hsAiRepository: DataSource
) {



}
