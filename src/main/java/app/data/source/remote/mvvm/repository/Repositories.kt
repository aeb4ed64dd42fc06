package app.data.source.remote.mvvm.repository

// The repositories under the names the view models take them by.
typealias FeedbackRepository = app.camera.update.core.data.repository.SingleRepository
typealias HsRepository = app.camera.update.coroutine.HsAiRepository
typealias MainRepository = app.camera.update.launcher.data.repository.MainSingle
typealias WmSplashRepository = app.camera.update.coroutine.SplashRepository
