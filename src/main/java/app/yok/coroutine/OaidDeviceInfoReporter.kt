/*
 * Builds a map of device attributes when an OAID arrives and sends it to a service from a
 * background coroutine. The map holds the app source, the lowercased manufacturer and device id,
 * and MD5 hashes of the OAID, the MAC address and, when the installed version code matches a
 * stored number, a configuration string. The request runs on the IO dispatcher, so the callback
 * returns without waiting for the network.
 */
package app.yok.coroutine

import android.util.Log
import app.service.client.ServiceClient
import app.yok.base.config.AppGlobals
import app.config.settings.bean.AppSettings
import com.talrevo.base.ybase.YBastApp
import com.talrevo.base.ybuts.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.app.info.AppInfoUtils
import lib.util.XMD5Utils
import sdk.support.device.oaid.OaidListener
import sdk.support.device.oaid.StringStore
import java.util.Locale

class OaidDeviceInfoReporter : OaidListener {
    override fun onOaidObtained(oaid: String) {
        val deviceInfo = HashMap<String, String>().apply {
            put("appSource", AppSettings.getInstance().appSource)
            put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
            put("did", DeviceUtils.getUniqueDeviceId().lowercase(Locale.getDefault()))

            // azem is the hashed config only when the version code read for a stored key equals a
            // stored number and the config is non-empty; otherwise it is an empty string.
            val azem = if (AppInfoUtils.getVersionCode(
                    YBastApp.appContext,
                    StringStore.getString("")
                ) == StringStore.getString("").toInt()
            ) {
                if (AppGlobals.getAliPayConfig()
                        .isNullOrEmpty()
                ) "" else XMD5Utils.stringToMD5(AppGlobals.getAliPayConfig())
            } else ""
            put("azem", azem)

            // An empty OAID is sent as an empty string instead of being hashed.
            put("od", if (oaid.isEmpty()) "" else XMD5Utils.stringToMD5(oaid))

            // Colons are stripped and letters uppercased before hashing, so "aa:bb" and "AA:BB"
            // both hash "AABB".
            val macAddress = DeviceUtils.getMacAddress().replace(":", "").uppercase(Locale.getDefault())
            put("mcm", XMD5Utils.stringToMD5(macAddress))
        }

        // Each callback starts a new scope that nothing cancels; any exception from the request is
        // only logged, with no retry.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ServiceClient(8).apiService.reportDeviceInfo(deviceInfo)
                response?.code
            } catch (e: Exception) {
                Log.e("error", e.toString())
            }
        }
    }
}
