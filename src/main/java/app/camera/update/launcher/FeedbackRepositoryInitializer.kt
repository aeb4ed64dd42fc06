package app.camera.update.launcher

import app.camera.update.core.data.repository.FeedbackRepository
import org.koin.dsl.module

/**
 * Koin module that builds FeedbackRepository on first request from the DataSource defined in
 * definitionsModule.
 */
val feedbackRepository = module {
    // One shared instance per Koin container; get() must resolve its dependency.
    single<FeedbackRepository> { FeedbackRepository(get()) }
}
