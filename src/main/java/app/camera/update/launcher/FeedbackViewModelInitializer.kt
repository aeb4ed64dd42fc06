/*
 * Defines a Koin module that builds FeedbackViewModelMT, resolving its single constructor
 * dependency through get().
 */
package app.camera.update.launcher

import com.ly.camera.beautifulher.model.FeedbackViewModelMT
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val feedbackViewModel = module {
    viewModel { FeedbackViewModelMT(get()) }
}
