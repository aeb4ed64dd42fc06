/*
 * readValue gives back its argument, so the caller receives the key itself as the value.
 */
package common.config.value.store

/**
 * Hidden-string lookup: the text behind each call is gone, so the key is handed back as it is;
 * nothing is decoded.
 */
object ValueReader {
    @JvmStatic
    fun readValue(key: String): String = key
}
