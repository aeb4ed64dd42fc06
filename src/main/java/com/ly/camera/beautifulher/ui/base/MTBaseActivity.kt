/*
 * Template for the app's screens: onCreate runs a fixed sequence of hooks, and subclasses fill in
 * the layout, view setup and data loading. A shared progress dialog slot lets any screen close its
 * spinner without knowing where it was opened.
 */
package com.ly.camera.beautifulher.ui.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ly.camera.beautifulher.util.StatusBarUtil

/**
 * Every screen: drawn under a transparent status bar, content from [setLayoutId], then [initV]
 * and [initD].
 */
abstract class MTBaseActivity : AppCompatActivity() {

    /** The progress dialog on show, if any. */
    var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so subclasses can prepare state, such as a view model, that
        // initV needs.
        beforeViews()
        StatusBarUtil.darkMode(this, false)
        setContentView(setLayoutId())
        // initV runs before initD, so data loading can rely on views already being wired.
        initV(savedInstanceState)
        initD()
    }

    /** Runs right after the activity is created, before its content is set. */
    protected open fun beforeViews() {}

    abstract fun setLayoutId(): Int

    abstract fun initV(savedInstanceState: Bundle?)

    abstract fun initD()

    /** Closes the progress dialog; callable from any thread. */
    fun dismissProgressDialog() {
        // Posting to the UI thread makes this callable from background work; with no dialog set,
        // it does nothing.
        runOnUiThread { progressDialog?.dismiss() }
    }
}
