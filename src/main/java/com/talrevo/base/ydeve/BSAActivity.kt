/*
 * Base activity that works around the Android 8.0 (API 26) crash for translucent or floating
 * activities that request a fixed orientation. Before super.onCreate, it uses reflection to check
 * whether the window theme is translucent or floating. If so, it clears the orientation stored in
 * the activity's mActivityInfo. Both helpers catch every exception and report false, so if
 * reflection fails the activity starts unchanged.
 */
package com.talrevo.base.ydeve

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Method

/**
 * Android 8.0 悬浮窗解决方案
 */
abstract class BSAActivity :AppCompatActivity() {
    /**
     * 取消Activity的固定屏幕方向
     * @return successs or failed
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            // field[this] calls Field.get on this activity, and the ActivityInfo it returns is
            // then changed in place.
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断 Activity是否Translucent或者Floating
     * @return true is or false is not
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        val m: Method
        try {
            // Reads the internal Window styleable array so obtainStyledAttributes returns the
            // theme's window attributes for the hidden check.
            val sstr = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null)
                    as IntArray
            val sd = obtainStyledAttributes(sstr)
            m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            // The receiver is null because isTranslucentOrFloating is static.
            isTranslucentOrFloating = (m.invoke(null, sd) as Boolean)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // Resetting accessibility has its own try block, so a failure here does not discard the
        // result already computed.
        try {
            m.isAccessible = false
        } catch (e: Exception) {
        }
        return isTranslucentOrFloating
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, because that call is where API 26 rejects this
        // combination.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            && isTranslucentOrFloating()
        )
            fixOrientation()
        super.onCreate(savedInstanceState)
    }
}
