package app.camera.update.launcher

import app.camera.update.core.data.repository.SingleRepository
import org.koin.dsl.module

val singleRepository = module {
    // One shared instance per Koin container; get() must resolve its dependency.
    single<SingleRepository> { SingleRepository(get()) }
}
