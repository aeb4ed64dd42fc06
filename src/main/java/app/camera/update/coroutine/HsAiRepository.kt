/*
 * Declares an empty repository whose constructor takes a DataSource without keeping it as a
 * property.
 */
package app.camera.update.coroutine

import app.login.data.repository.source.remote.coroutine.DataSource

class HsAiRepository(
    hsAiRepository: DataSource
) {



}
