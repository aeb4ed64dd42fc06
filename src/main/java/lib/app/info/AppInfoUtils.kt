/*
 * Reads an installed package's version code through PackageManager. A NameNotFoundException
 * becomes -1, so callers never need a try block.
 */
package lib.app.info

import android.content.Context
import android.content.pm.PackageManager

object AppInfoUtils {
    /**
     * Version code of the installed package, or -1 when it is not installed.
     */
    @JvmStatic
    fun getVersionCode(context: Context, packageName: String): Int = try {
        context.packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        -1
    }
}
