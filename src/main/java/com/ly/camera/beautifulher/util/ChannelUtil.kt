/*
 * Reads the distribution channel from the app's manifest meta-data.
 */
package com.ly.camera.beautifulher.util

import android.content.Context
import android.content.pm.PackageManager

/** The distribution channel, from the manifest's UMENG_CHANNEL meta-data ("" when unset). */
object ChannelUtil {

    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // toString lets a meta-data value that the manifest parsed as a number come back as its
        // text.
        return info.metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
    }
}
