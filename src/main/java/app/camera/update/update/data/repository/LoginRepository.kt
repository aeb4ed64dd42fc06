package app.camera.update.update.data.repository

typealias LoginRepository = app.camera.update.coroutine.LoginRepository
