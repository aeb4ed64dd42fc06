/*
 * Turns any exception thrown by a suspend API call into an error result that wraps an IOException.
 */
package com.ly.camera.beautifulher.util

import com.ly.camera.beautifulher.bean.MTCommonResultData
import java.io.IOException

/** Runs [call]; a thrown exception becomes MTCommonResultData.Error. */
suspend fun <T> safeApiCall(call: suspend () -> MTCommonResultData<T>): MTCommonResultData<T> =
    try {
        call()
    } catch (e: Exception) {
        // The caught exception is kept as the cause of the new IOException.
        MTCommonResultData.Error(IOException(e))
    }
