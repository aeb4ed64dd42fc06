/*
 * Static entry points over the SDK's key-value store and settings. The setters write the VIP flag
 * and time, and the getters read the consent, display and theme flags. reqYFirstSerConfig starts
 * the OAID lookup and then, on an IO coroutine, runs fingerprint before reqReport, so the report
 * carries whatever fingerprint AppSettings holds after that call.
 */
package com.talrevo.base

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import app.config.settings.bean.AppSettings
import app.yok.coroutine.OaidDeviceInfoReporter
import app.yok.coroutine.fingerprint
import app.yok.coroutine.reqReport
import com.talrevo.base.ybase.YBastApp
import com.talrevo.base.ybuts.DeviceUtils
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yuts.YMmkvUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.support.device.oaid.OaidSdk

/**
 * The SDK's entry: user VIP flag and time, the stored server flags, and the first requests made
 * once the user has agreed.
 */
object YSky {
    @JvmStatic
    fun setYVip(isVip: Boolean) {
        YMmkvUtils.set("app_user_vip", isVip)
    }

    @JvmStatic
    fun setYVipTime(time: Long) {
        YMmkvUtils.set("app_user_vip_time", time)
    }

    @JvmStatic
    fun isYMarker(): Boolean = AppSettings.getInstance().isMarker != 0

    @JvmStatic
    fun getYIsShow(): Boolean = YMmkvUtils.getBoolean("isShow")

    @JvmStatic
    fun isYProtocoStatus(): Boolean = YMmkvUtils.getBoolean("isAgreement")

    @JvmStatic
    fun getAppTheme(): String = YMmkvUtils.getString("app_theme")

    /**
     * Called after consent: the device-info report (once the OAID is known), the fingerprint
     * request (its callback gets success or error, then finish) and then the report.
     */
    @JvmStatic
    fun reqYFirstSerConfig(callBack: YOkCallBack, aboveS: Boolean) {
        // did comes from the app's DeviceUtils, so it is the same stored id the app itself uses.
        val map = mapOf(
            "appSource" to AppSettings.getInstance().appSource,
            "did" to DeviceUtils.getUniqueDeviceId()
        )
        // Nothing here waits for the OAID result before the requests below are launched.
        OaidSdk.getOaid(YBastApp.appContext, OaidDeviceInfoReporter())
        // A fresh scope is made on each call, so the launched work is tied to no screen and
        // nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            fingerprint(map, callBack)
            // Adding a pair builds a new map. The fingerprint is read only after fingerprint() has
            // returned.
            reqReport(map + ("fingerprint" to AppSettings.getInstance().fingerprint))
        }
    }

    /**
     * Opens the system's live-wallpaper chooser.
     */
    @JvmStatic
    fun showYWallWgX1(activity: Activity, x1: Boolean) {
        // Starts from the given activity, so no new-task flag is needed.
        activity.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER))
    }
}
