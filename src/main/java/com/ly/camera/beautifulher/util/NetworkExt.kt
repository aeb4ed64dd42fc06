/*
 * Checks connectivity through the application context's ConnectivityManager.
 */
package com.ly.camera.beautifulher.util

import android.content.Context
import android.net.ConnectivityManager
import com.ly.camera.beautifulher.app.MTMyApplication

/** True when the device has a connected network. */
@Suppress("DEPRECATION")
fun isInternetAvailable(): Boolean {
    val cm = MTMyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the info is null, and the == true comparison turns that into false.
    return cm.activeNetworkInfo?.isConnected == true
}
