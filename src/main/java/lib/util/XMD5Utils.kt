/*
 * Hashes text with MD5. Each of the 16 bytes is printed as two hex digits by %02x, so the result
 * always has 32 characters, and null hashes the same as an empty string.
 */
package lib.util

import java.security.MessageDigest

object XMD5Utils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    @JvmStatic
    fun stringToMD5(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray()).joinToString("") { String.format("%02x", it) }
}
