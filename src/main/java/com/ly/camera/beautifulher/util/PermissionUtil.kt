/*
 * Checks runtime permissions and opens the app's system settings page so the user can grant them
 * by hand.
 */
package com.ly.camera.beautifulher.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

object PermissionUtil {

    /** True when every permission in [permissions] is granted. */
    fun isGran(permissions: Array<String>, context: Context): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Opens this app's page in the system settings. */
    fun GoToSetting(activity: Activity) {
        // The package: URI selects this app's details page. It starts from an Activity, so no
        // new-task flag is needed.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
