package app.camera.update.launcher

import com.ly.camera.beautifulher.model.MainViewModelMT
import app.camera.update.launcher.data.repository.MainRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Depends on the MainRepository binding, so MainSingleDefinition and its DataSource must both be
 * registered.
 */
val MainViewModelDefinition: Function2<Scope, ParametersHolder, Any>
    get() = { scope: Scope, parameters: ParametersHolder ->
        MainViewModelMT(
            scope.get(MainRepository::class, null, null)
        )
    }
