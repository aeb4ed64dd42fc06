package app.camera.update.update.launcher

import app.camera.update.coroutine.LoginRepository
import org.koin.dsl.module

// 获取 LoginRepository 时，Koin 会在这里以单例创建它，构造所需的对象同样通过 get() 取得
val LoginRepositoryFactory = module {
    single<LoginRepository> {
        // Throws on first request if no loaded module provides this constructor dependency.
        LoginRepository(get())
    }
}
