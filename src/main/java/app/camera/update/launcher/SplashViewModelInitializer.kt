/*
 * Defines a Koin module that builds SplashViewModelMT, resolving its single constructor dependency
 * through get().
 */
package app.camera.update.launcher

import com.ly.camera.beautifulher.model.SplashViewModelMT
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splashViewModel = module {
    viewModel { SplashViewModelMT(get()) }
}
