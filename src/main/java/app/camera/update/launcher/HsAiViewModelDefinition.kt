/*
 * Supplies a Koin definition lambda that builds HsAiViewModelMT from the unqualified
 * HsAiRepository binding.
 */
package app.camera.update.launcher

import com.ly.camera.beautifulher.model.HsAiViewModelMT
import app.camera.update.coroutine.HsAiRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Passed parameters are ignored, and resolution throws if no HsAiRepository is registered.
 */
val HsAiViewModelDefinition: Function2<Scope, ParametersHolder, Any>
    get() = {
            scope: Scope, parameters: ParametersHolder -> HsAiViewModelMT(
        scope.get(HsAiRepository::class, null, null)
    )
    }
