/*
 * Logs any value at error level under the LogUtils tag; a null value logs as "null".
 */
package com.talrevo.base.ybuts

import android.util.Log

object LogUtils {
    @JvmStatic
    fun e(content: Any?) {
        Log.e("LogUtils", content.toString())
    }
}
