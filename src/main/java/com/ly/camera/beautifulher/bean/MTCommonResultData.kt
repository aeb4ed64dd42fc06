/*
 * Error extends MTCommonResultData<Nothing>, so with out T a single Error fits every result type.
 */
package com.ly.camera.beautifulher.bean

/**
 * A call's outcome as the repositories hand it on: Success with the answer's data, or Error.
 */
abstract class MTCommonResultData<out T> {
    data class Success<out T>(val data: T) : MTCommonResultData<T>()
    data class Error(val exception: Exception) : MTCommonResultData<Nothing>()
}
