/*
 * Reads this app's version name and version code from the package manager.
 */
package com.ly.camera.beautifulher.util

import com.ly.camera.beautifulher.app.MTMyApplication

/** This app's version from its package info. */
object AppUtils {

    /**
     * This is a getter, so every call asks the package manager again and nothing is cached.
     */
    private val info get() = MTMyApplication.getContext().let { it.packageManager.getPackageInfo(it.packageName, 0) }

    fun getAppVersionName(): String = info.versionName ?: ""

    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Int = info.versionCode
}
