/*
 * Fetches a fingerprint from the service, saves a non-empty one locally, then reports success or
 * error to the callback, followed by finish.
 */
package app.yok.coroutine

import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yuts.YMmkvUtils

// 获取指纹
suspend fun fingerprint(map: Map<String, Any>, callback: YOkCallBack) {
    try {
        val response = serviceClient().fingerprint(map)
        if (response.code == 200 && response.data != null) {
            // A null or empty fingerprint leaves the saved value unchanged but still counts as
            // success.
            response.data!!.fingerprint?.let {
                if (it.isNotEmpty()) {
                    YMmkvUtils.set("fingerprint", it)
                }
            }
            callback.success()
        } else {
            callback.error()
        }
    } catch (e: Exception) {
        callback.error()
    }
    // Runs after success, error or a caught exception.
    callback.finish()
}
