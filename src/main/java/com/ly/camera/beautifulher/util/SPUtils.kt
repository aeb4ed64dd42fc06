/*
 * Named SharedPreferences stores, with one cached SPUtils instance per file name. DeviceUtils
 * keeps its KEY_UDID entry in the default store.
 */
package com.ly.camera.beautifulher.util

import android.content.Context
import android.content.SharedPreferences
import com.ly.camera.beautifulher.app.MTMyApplication

/** Key-value store over one SharedPreferences file per name ("spUtils" by default). */
class SPUtils private constructor(private val name: String) {

    private val sp: SharedPreferences
        get() = MTMyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The elvis operator covers the platform's nullable return, so the result is never null.
     */
    fun getString(key: String, defaultValue: String = ""): String = sp.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    /**
     * Putting a null string removes the key from SharedPreferences.
     */
    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    companion object {
        // Shared across threads. getInstance locks this map so each name maps to exactly one
        // instance.
        private val instances = HashMap<String, SPUtils>()

        @JvmStatic
        @JvmOverloads
        fun getInstance(name: String = "spUtils"): SPUtils =
            synchronized(instances) { instances.getOrPut(name) { SPUtils(name) } }
    }
}
