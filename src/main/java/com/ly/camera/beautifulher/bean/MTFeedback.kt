/*
 * Feedback request body; every field is optional and mutable and defaults to null.
 */
package com.ly.camera.beautifulher.bean

data class MTFeedback(var appSource: String? = null, var content: String? = null, var phone: String? = null)
