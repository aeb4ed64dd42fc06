// Stand-in for the OAID (device advertising id) SDK's listener; no registry serves the SDK.
package sdk.support.device.oaid

interface OaidListener {
    fun onOaidObtained(oaid: String)
}
