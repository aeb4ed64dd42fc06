/*
 * Reports device facts: the maker, the model, the Wi-Fi MAC and a persistent id. The id is cached
 * in SPUtils' default store under KEY_UDID, so the first call fixes it and later calls only read
 * it.
 */
package com.ly.camera.beautifulher.util

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.ly.camera.beautifulher.app.MTMyApplication
import java.net.NetworkInterface
import java.util.UUID

object DeviceUtils {

    fun getManufacturer(): String = Build.MANUFACTURER

    /**
     * Removes all whitespace, so a model "Pixel 7" becomes "Pixel7".
     */
    fun getModel(): String = Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: ""

    /** The Wi-Fi MAC address ("" when there is none). */
    fun getMacAddress(): String {
        val wlan = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name == "wlan0" }
        val mac = wlan?.hardwareAddress ?: return ""
        // Each byte prints as two lower-case hex digits, giving colon-separated pairs.
        return mac.joinToString(":") { String.format("%02x", it) }
    }

    /**
     * A device id kept for good: made once from ANDROID_ID (or a random UUID when that is empty or
     * the known shared value) and stored, so later calls return the same id.
     */
    @SuppressLint("HardwareIds")
    @Synchronized
    fun getUniqueDeviceId(): String {
        // The object lock on this method stops two threads from each making and storing a
        // different id.
        val sp = SPUtils.getInstance()
        val stored = sp.getString("KEY_UDID", "")
        if (stored.isNotEmpty()) return stored
        val androidId = Settings.Secure.getString(MTMyApplication.getContext().contentResolver, Settings.Secure.ANDROID_ID)
        // Prefix 1 marks a random id and prefix 2 a derived one. The name-based UUID makes the
        // same ANDROID_ID always map to the same id.
        val id = if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c") {
            "1" + UUID.randomUUID().toString().replace("-", "")
        } else {
            "2" + UUID.nameUUIDFromBytes(androidId.toByteArray()).toString().replace("-", "")
        }
        sp.put("KEY_UDID", id)
        return id
    }
}
