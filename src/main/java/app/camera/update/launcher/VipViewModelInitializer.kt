/*
 * Defines a Koin module that builds VipViewModelMT, resolving its single constructor dependency
 * through get().
 */
package app.camera.update.launcher

import com.ly.camera.beautifulher.vm.VipViewModelMT
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vipViewModel = module {
    viewModel { VipViewModelMT(get()) }
}
