package app.camera.update.coroutine

import app.login.repository.coroutine.DataSource

/**
 * mSplashDataSource has no val, so no member of this class can read it.
 */
class SplashRepository(
    mSplashDataSource: DataSource
) {



}
