/*
 * Checks whether this app's notifications can be shown, either overall or for one channel.
 */
package com.ly.camera.beautifulher.util

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

object NotificationsUtils {

    /**
     * This follows only the app-wide switch, so a single channel being off is not seen here.
     */
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** False only when the channel [channelId] exists and is switched off; a channel the app never made follows the app's setting. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun checkNotificationsChannelEnabled(context: Context, channelId: String): Boolean {
        val channel = context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(channelId)
        // Any importance other than NONE counts as enabled, even MIN.
        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
