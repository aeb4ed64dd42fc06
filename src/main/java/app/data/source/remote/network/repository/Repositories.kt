package app.data.source.remote.network.repository

// The repositories under the names the login and VIP view models take them by.
typealias AliPaySuspendLambda = app.camera.update.coroutine.LoginRepository
typealias VipRepository = app.login.repository.VipRepository
