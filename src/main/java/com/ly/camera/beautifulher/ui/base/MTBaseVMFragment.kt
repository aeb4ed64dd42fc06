/*
 * Adds a view model to the fragment template, setting it before the base view hooks run and
 * starting observation after them.
 */
package com.ly.camera.beautifulher.ui.base

import android.os.Bundle
import android.view.View
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

/** A tab with a view model: [initVM] gives [mViewModel] before the views are set up, then [startObserve]. */
abstract class MTBaseVMFragment<VM : MTBaseViewModel> : MTBaseFragment() {

    lateinit var mViewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so initFView and initFData can use mViewModel.
        mViewModel = initVM()
        super.onViewCreated(view, savedInstanceState)
        // Runs once the views and initial data calls are done.
        startObserve()
    }

    abstract fun initVM(): VM

    abstract fun startObserve()
}
