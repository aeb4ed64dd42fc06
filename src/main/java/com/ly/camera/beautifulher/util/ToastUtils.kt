/*
 * Shows toasts from any thread by posting them to the main thread.
 */
package com.ly.camera.beautifulher.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ly.camera.beautifulher.app.MTMyApplication

/** Toasts from any thread: shown on the main thread with the application context. */
object ToastUtils {

    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    private fun show(text: CharSequence?, duration: Int) {
        // A new main-looper handler is made on each call. Even a call from the main thread is
        // deferred to a later loop pass.
        Handler(Looper.getMainLooper()).post {
            // A null text shows the word "null" instead of failing.
            Toast.makeText(MTMyApplication.getContext(), text ?: "null", duration).show()
        }
    }
}
