/*
 * getString returns its key unchanged and does no lookup or decoding.
 */
package sdk.support.device.oaid

/**
 * Hidden-string lookup: the text behind each call is gone, so the key is handed back as it is;
 * nothing is decoded.
 */
object StringStore {
    @JvmStatic
    fun getString(key: String): String = key
}
