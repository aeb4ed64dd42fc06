/*
 * Adds a view model to the screen template by hooking into the base activity's sequence. The model
 * is set in beforeViews and observation starts after the whole base onCreate.
 */
package com.ly.camera.beautifulher.ui.base

import android.os.Bundle
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

/**
 * A screen with a view model: [initVM] gives [mViewModel] once the activity is created (Koin's
 * saved-state factory needs that) and before the views are made, then [startObserve].
 */
abstract class MTBaseVMActivity<VM : MTBaseViewModel> : MTBaseActivity() {

    lateinit var mViewModel: VM

    override fun beforeViews() {
        // Setting the model here puts it in place before initV and initD reference mViewModel.
        mViewModel = initVM()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate has finished initV and initD, so observers see views that
        // already exist.
        startObserve()
    }

    abstract fun initVM(): VM

    abstract fun startObserve()
}
