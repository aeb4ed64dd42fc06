package com.talrevo.base.ybuts

import android.content.Context
import android.content.SharedPreferences
import com.talrevo.base.ybase.YBastApp

/**
 * SharedPreferences by file name; getInstance() is the default file "spUtils".
 */
class SPUtils private constructor(name: String) {
    private val sp: SharedPreferences = YBastApp.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = sp.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getInstance(name: String = "spUtils"): SPUtils = SPUtils(name)
    }
}
