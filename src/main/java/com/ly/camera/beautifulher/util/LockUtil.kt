/*
 * Answers two usage-access questions: whether some activity handles the usage-access settings
 * action, so the user can be sent there, and whether the usage-stats app op is allowed for this
 * app's uid.
 */
package com.ly.camera.beautifulher.util

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings

/** Usage-access checks. */
object LockUtil {

    /** True when the system has a usage-access settings screen to send the user to. */
    fun isNoOption(context: Context): Boolean =
        context.packageManager.queryIntentActivities(
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY
        ).size > 0

    /** True when this app may read usage stats. */
    @Suppress("DEPRECATION")
    fun isStatAccessPermissionSet(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT, which defers to the permission, reads as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }
}
