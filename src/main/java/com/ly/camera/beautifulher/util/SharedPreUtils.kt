/*
 * Wipes the shared_data preferences file through one eagerly created singleton.
 */
package com.ly.camera.beautifulher.util

import android.content.Context
import com.ly.camera.beautifulher.app.MTMyApplication

/** The app's shared data file ("shared_data"), emptied when the user leaves (logout, deletion, consent withdrawn). */
class SharedPreUtils private constructor() {

    fun clearAllData() {
        // clear followed by apply empties the file asynchronously, and reads made right afterwards
        // already see it empty.
        MTMyApplication.getContext().getSharedPreferences("shared_data", Context.MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        private val instance = SharedPreUtils()

        @JvmStatic
        fun getInstance(): SharedPreUtils = instance
    }
}
