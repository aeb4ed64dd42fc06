/*
 * Compares two dotted version strings numerically, part by part, stopping at the first part that
 * differs.
 */
package com.ly.camera.beautifulher.util

object AppSizeUtils {

    /** True when [newVersion] (e.g. "1.0.2") is above [currentVersion], compared part by part. */
    fun isUpdata(currentVersion: String, newVersion: String): Boolean {
        val current = currentVersion.split(".")
        val new = newVersion.split(".")
        for (i in 0 until maxOf(current.size, new.size)) {
            // A missing or non-numeric part counts as 0. So "1.0" against "1.0.0" ends equal and
            // gives false, and "1.2" against "1.10" compares 2 with 10 and gives true.
            val a = current.getOrNull(i)?.toIntOrNull() ?: 0
            val b = new.getOrNull(i)?.toIntOrNull() ?: 0
            if (a != b) return b > a
        }
        return false
    }
}
