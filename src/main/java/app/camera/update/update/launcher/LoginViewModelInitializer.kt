/*
 * Koin module supplying CDLoginViewModelMT; MTMyApplication lists it first among its modules.
 */
package app.camera.update.update.launcher

import com.ly.camera.beautifulher.vm.CDLoginViewModelMT
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// 创建 CDLoginViewModelMT 时，由 Koin 通过 get() 取得构造所需的对象
val loginViewModel = module {
    // Koin keeps one instance per ViewModelStoreOwner, so it survives configuration changes.
    viewModel {
        CDLoginViewModelMT(get())
    }
}
