package com.ly.camera.beautifulher.model.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coroutines started through launchUI are cancelled when this ViewModel is cleared, so their work
 * must not need to outlive it.
 */
open class MTBaseViewModel : ViewModel(), LifecycleObserver {

    /** Runs [block] in [viewModelScope], which dispatches on the main thread. */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch { block() }
}
