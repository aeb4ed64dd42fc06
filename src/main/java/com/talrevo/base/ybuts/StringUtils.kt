/*
 * Null or zero-length text is empty; a single space is not.
 */
package com.talrevo.base.ybuts

object StringUtils {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()
}
