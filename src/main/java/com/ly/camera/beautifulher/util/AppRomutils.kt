/*
 * Answers permission questions for showing pages over other apps, on the lock screen or from the
 * background. It combines the standard overlay check, hidden app-op checks reached by reflection,
 * and maker content providers queried for this app's row. Every probe falls back to its denied
 * answer on failure, so callers get false or 1 rather than an exception. The go-to methods open a
 * maker's permission editor and fall back to the app settings page when it cannot start.
 */
package com.ly.camera.beautifulher.util

import android.app.Activity
import android.app.AppOpsManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings

/** Permission states and settings screens of the phone makers' systems (MIUI, vivo). */
object AppRomutils {

    /**
     * Compared with the lower-cased Build.MANUFACTURER, so entries must stay lower case; any maker
     * not listed counts as not domestic.
     */
    private val domesticMakers = listOf("huawei", "honor", "xiaomi", "redmi", "oppo", "vivo", "meizu", "oneplus", "realme")

    /** True on a phone from a domestic maker. */
    fun isDomestic(context: Context): Boolean = Build.MANUFACTURER.lowercase() in domesticMakers

    /**
     * The answer is for this app only and comes from the platform API.
     */
    fun checkFloatPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun requestFloatPermission(activity: Activity) {
        // The package: URI opens the overlay page for this app rather than the list of all apps.
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    /** MIUI: may show pages over the lock screen (app op 10020). */
    fun canShowLockView(context: Context): Boolean = miuiOpAllowed(context, 10020)

    /** MIUI: may start pages from the background (app op 10021). */
    fun canBackgroundStart(context: Context): Boolean = miuiOpAllowed(context, 10021)

    /**
     * checkOpNoThrow with an int op is not public API, so it is looked up by reflection. A missing
     * method, a refused call or a failed cast all end in false.
     */
    private fun miuiOpAllowed(context: Context, op: Int): Boolean = try {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val check = AppOpsManager::class.java.getMethod(
            "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
        )
        // Only MODE_ALLOWED counts; ignored, errored and default modes give false.
        check.invoke(ops, op, Process.myUid(), context.packageName) as Int == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        false
    }

    /** vivo floating window: 0 allowed, 1 not allowed (also when the system does not say). */
    fun getFloatPermissionStatus(context: Context): Int =
        vivoState(context, "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp", "currentlmode")

    /** vivo background start: 0 allowed, 1 not allowed. */
    fun getvivoBgStartActivityPermissionStatus(context: Context): Int =
        vivoState(context, "content://com.vivo.permissionmanager.provider.permission/start_bg_activity", "currentstate")

    /** vivo lock-screen display: 0 allowed, 1 not allowed. */
    fun getVivoLockStatus(context: Context): Int =
        vivoState(context, "content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action", "currentstate")

    /**
     * Queries the provider for this package's row and reads one int column. No provider, no row, a
     * missing column or any exception gives 1, the not-allowed answer.
     */
    private fun vivoState(context: Context, uri: String, column: String): Int = try {
        // use closes the cursor even when reading throws.
        context.contentResolver.query(Uri.parse(uri), null, "pkgname = ?", arrayOf(context.packageName), null)?.use {
            if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow(column)) else null
        } ?: 1
    } catch (e: Exception) {
        1
    }

    /** True when this app's live wallpaper is the one set; false where no wallpaper service loads (Robolectric 4.18 on SDK 35). */
    fun checkBzPermission(context: Context): Boolean = runCatching {
        // wallpaperInfo is null for a static wallpaper, which compares unequal and yields false.
        WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }.getOrDefault(false)

    fun goMiMainager(activity: Activity) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            .putExtra("extra_pkgname", activity.packageName)
        // The explicit class name targets the maker's permission editor; startOrAppDetails handles
        // its absence.
        startOrAppDetails(activity, intent)
    }

    fun goVivoMainager(activity: Activity) {
        val intent = Intent().setComponent(
            ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
        ).putExtra("packagename", activity.packageName)
        // Same pattern as the other editor, with a component and extra key of its own.
        startOrAppDetails(activity, intent)
    }

    private fun startOrAppDetails(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Any start failure, such as a missing component or a refused start, falls back to
            // PermissionUtil.GoToSetting.
            PermissionUtil.GoToSetting(activity)
        }
    }
}
