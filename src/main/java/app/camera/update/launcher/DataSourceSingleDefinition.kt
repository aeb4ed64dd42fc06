/*
 * Supplies a Koin definition lambda that builds a new DataSource on each call and ignores its
 * scope and parameters.
 */
package app.camera.update.launcher

import app.login.data.repository.source.remote.coroutine.DataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val DataSourceSingleDefinition: Function2<Scope, ParametersHolder, Any>
    get() {
        return { scope: Scope, params: ParametersHolder -> DataSource() }

    }
