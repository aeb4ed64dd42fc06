/*
 * Creates one jar when the class first loads, from YBastApp's app context.
 */
package app.service.client.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.talrevo.base.ybase.YBastApp;

/**
 * Holds the cookie jar that every service client shares.
 */
public class CookieJarHolder {
    public static PersistentCookieJar cookieJar = new PersistentCookieJar(YBastApp.getAppContext());
}
