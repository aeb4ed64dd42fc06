/*
 * Base Application for the SDK. onCreate publishes the app as appContext, which the SDK's stores
 * and requests read, and registers lifecycle callbacks that keep YIActivityUtil's list in step
 * with live activities.
 */
package com.talrevo.base.ybase

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.talrevo.base.yuts.YIActivityUtil

/**
 * The SDK's base Application: keeps the application context for the SDK pieces and keeps the
 * activity stack of YIActivityUtil.
 */
open class YBastApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first in onCreate, because reading appContext before this throws
        // UninitializedPropertyAccessException.
        appContext = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities are added at creation and removed at destruction, so the list holds
                // every activity not yet destroyed, in creation order.
                YIActivityUtil.getInstance().activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                YIActivityUtil.getInstance().activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
    }
}
