/*
 * Debug logging under one tag; a null message prints as null.
 */
package app.login.data.repository.util

import android.util.Log

object AppLogger {
    fun log(message: String?) {
        Log.d("AppLogger", message.toString())
    }
}
