/*
 * Registers the launcher's Koin definitions: singletons are built on first get and then shared,
 * while view models are built per owner. Each definition object receives the Koin scope and the
 * parameters holder.
 */
package app.camera.update.launcher

import app.camera.main.update.launcher.VipRepositoryDefinition
import app.camera.update.coroutine.SplashRepository
import app.camera.update.coroutine.HsAiRepository
import app.camera.update.launcher.data.repository.MainRepository
import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.model.HsAiViewModelMT
import com.ly.camera.beautifulher.model.MainViewModelMT
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The definitions of this launcher as one module: the data source, the repositories and the
// view models they feed.
val definitionsModule = module {
    // The cast binds whatever the definition returns to DataSource; a different type fails with
    // ClassCastException on first resolution, not at start.
    single<DataSource> { DataSourceSingleDefinition(this, it) as DataSource }
    single<MainRepository> { MainSingleDefinition(this, it) as MainRepository }
    single<HsAiRepository> { HsAiSingleDefinition(this, it) as HsAiRepository }
    single<SplashRepository> { SplashRepository(get()) }
    single(definition = VipRepositoryDefinition)
    // View models come from the same container, so the repositories above can be resolved while
    // building them.
    viewModel<MainViewModelMT> { MainViewModelDefinition(this, it) as MainViewModelMT }
    viewModel<HsAiViewModelMT> { HsAiViewModelDefinition(this, it) as HsAiViewModelMT }
}
