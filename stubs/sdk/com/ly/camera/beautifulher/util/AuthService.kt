package com.ly.camera.beautifulher.util

/**
 * Stands in for the AI vendor's access-token request, which no registry serves and whose keys
 * are not in the code. Nothing in the app reads the token: it answers null.
 */
object AuthService {

    fun getAuth(): String? = null
}
