package com.talrevo.base.ybuts

import android.os.Build
import android.provider.Settings
import com.talrevo.base.ybase.YBastApp
import java.net.NetworkInterface
import java.util.UUID

object DeviceUtils {
    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER

    @JvmStatic
    fun getModel(): String = Build.MODEL

    /**
     * A device id made once from ANDROID_ID (a random one when that is missing) and kept.
     */
    @JvmStatic
    fun getUniqueDeviceId(): String {
        val sp = SPUtils.getInstance("utilcode")
        val saved = sp.getString("KEY_UDID")
        if (saved.isNotEmpty()) return saved
        val androidId = Settings.Secure.getString(YBastApp.appContext.contentResolver, Settings.Secure.ANDROID_ID)
        val uuid = if (androidId.isNullOrEmpty()) UUID.randomUUID() else UUID.nameUUIDFromBytes(androidId.toByteArray())
        val id = "2" + uuid.toString().replace("-", "")
        sp.put("KEY_UDID", id)
        return id
    }

    /**
     * The wlan0 hardware address as "aa:bb:..", or "" when the system does not give it.
     */
    @JvmStatic
    fun getMacAddress(): String = try {
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { String.format("%02x", it) } ?: ""
    } catch (e: Exception) {
        ""
    }
}
