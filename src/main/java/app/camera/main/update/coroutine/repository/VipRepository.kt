package app.camera.main.update.coroutine.repository

typealias VipRepository = app.login.repository.VipRepository
