package app.camera.update.launcher

import app.camera.update.coroutine.HsAiRepository
import app.login.data.repository.source.remote.coroutine.DataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds HsAiRepository from the unqualified DataSource binding; passed parameters are ignored, and
 * resolution throws if no DataSource is registered.
 */
val HsAiSingleDefinition: Function2<Scope, ParametersHolder, Any>
    get() = {
            scope: Scope, parameters: ParametersHolder -> HsAiRepository(
        scope.get(DataSource::class, null, null)
    )
    }
