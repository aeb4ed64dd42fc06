/*
 * A small key-value store over a private SharedPreferences file. set picks the typed put from the
 * value's runtime type, and the getters read back with fixed defaults.
 */
package com.ly.camera.beautifulher.util

import android.content.Context
import com.ly.camera.beautifulher.app.MTMyApplication

/**
 * The app's key-value store. MMKV (com.tencent:mmkv) is not on Maven Central, so the values are
 * kept in a SharedPreferences file named "mmkv" instead; a null value removes the key.
 */
object MmkvUtil {

    /**
     * The preferences are looked up on every use rather than held in a field.
     */
    private val sp get() = MTMyApplication.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun set(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            // Types outside the list, such as Double, are stored as their toString text. Reading
            // such a key with getInt throws ClassCastException.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk asynchronously, but the new value is visible to reads at once.
        editor.apply()
    }

    fun getString(key: String): String? = sp.getString(key, null)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    /**
     * Returns 0 when the key is absent.
     */
    fun getInt(key: String): Int = sp.getInt(key, 0)
}
