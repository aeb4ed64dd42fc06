/*
 * A typed key-value store for the SDK over a private SharedPreferences file. set stores by the
 * value's runtime type, and the getters take defaults. YSky keeps its VIP, consent and theme flags
 * here.
 */
package com.talrevo.base.yuts

import android.content.Context
import android.content.SharedPreferences
import com.talrevo.base.ybase.YBastApp

/**
 * The SDK's key-value store. The SDK kept it in MMKV, which no registry serves for this build,
 * so the values live in SharedPreferences (file "y_mmkv") with the same keys and defaults.
 */
object YMmkvUtils {
    private val sp: SharedPreferences
        get() = YBastApp.appContext.getSharedPreferences("y_mmkv", Context.MODE_PRIVATE)

    @JvmStatic
    fun set(key: String, value: Any?) {
        val editor = sp.edit()
        // A String reaches the else branch and is stored as itself. A Double is stored as text,
        // and getLong on such a key throws ClassCastException.
        when (value) {
            // null removes the key, so later reads return their defaults.
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * The elvis operator covers the platform's nullable return, so callers never get null.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long = sp.getLong(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)
}
