// Stand-in for the OAID (device advertising id) SDK: hands the listener, on a worker thread as
// the SDK does, an id made once per install and kept in SharedPreferences, as a device would give
// the same OAID every time.
package sdk.support.device.oaid

import android.content.Context
import java.util.UUID

object OaidSdk {
    @JvmStatic
    fun getOaid(context: Context, listener: OaidListener) {
        val sp = context.getSharedPreferences("oaid_stub", Context.MODE_PRIVATE)
        val oaid = sp.getString("oaid", null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString("oaid", it).apply()
        }
        Thread { listener.onOaidObtained(oaid) }.start()
    }
}
