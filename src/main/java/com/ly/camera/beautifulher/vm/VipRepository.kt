package com.ly.camera.beautifulher.vm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

// Koin's getViewModel under the name the login screens call.
object VipRepository {
    inline fun <reified T : ViewModel> provideViewModel(
        owner: ComponentActivity, clazz: KClass<T>, qualifier: Qualifier?, noinline parameters: ParametersDefinition?
    ): T = owner.getViewModel(qualifier, parameters = parameters)
}
