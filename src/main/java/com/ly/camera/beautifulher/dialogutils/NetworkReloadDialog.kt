/*
 * Blocking retry prompt: the user cannot back out of it, and the single reload button closes it
 * and then notifies the listener.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R

/**
 * Offered when the token request fails or there is no network: Reload hands back to the caller,
 * which asks again.
 */
class NetworkReloadDialog(context: Context) : MTBaseDialog(context) {

    interface OnReloadListen {
        fun reload()
    }

    private var onReloadListen: OnReloadListen? = null

    override fun init() {
        // Not cancelable, so back and outside taps are ignored and reload is the only way out.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_reload).setOnClickListener {
            // Closes first, so the caller's retry, which may show this dialog again, starts with
            // no copy on screen.
            dismiss()
            onReloadListen?.reload()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_network_reload
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Registers the single reload listener; a later call replaces the earlier one.
     */
    fun setOnListen(onReloadListen: OnReloadListen) {
        this.onReloadListen = onReloadListen
    }
}
