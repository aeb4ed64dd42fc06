/*
 * Supplies a Koin definition lambda that wraps the unqualified DataSource binding in a new
 * MainRepository, which MainViewModelDefinition then resolves.
 */
package app.camera.update.launcher

import app.camera.update.launcher.data.repository.MainRepository
import app.login.data.repository.source.remote.coroutine.DataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val MainSingleDefinition: Function2<Scope, ParametersHolder, Any>
    get() = { scope: Scope, parameters: ParametersHolder ->
        MainRepository(
            scope.get(DataSource::class, null, null)
        )
    }
