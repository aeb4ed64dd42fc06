// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry this
// build uses serves: a CookieJar that keeps cookies in SharedPreferences ("CookiePersistence"),
// so they outlive the process, and hands back the unexpired ones that match a request.
package com.franmontiel.persistentcookiejar

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class PersistentCookieJar(context: Context) : CookieJar {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            val key = "${url.scheme}://${cookie.domain}${cookie.path}|${cookie.name}"
            if (cookie.expiresAt < System.currentTimeMillis()) editor.remove(key) else editor.putString(key, cookie.toString())
        }
        editor.apply()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        Cookie.parse(key.substringBefore('|').toHttpUrl(), value as String)
    }.filter { it.expiresAt >= System.currentTimeMillis() && it.matches(url) }
}
