/*
 * Null and zero-length text count as empty, but whitespace does not.
 */
package com.talrevo.base.ybuts

object ObjectUtils {
    @JvmStatic
    fun isEmpty(obj: CharSequence?): Boolean = obj == null || obj.isEmpty()
}
