/*
 * Opens MTLoginPhoneActivity from the given activity, with fromTag as an intent extra.
 */
package com.common.account.base.login

import android.app.Activity
import android.content.Intent
import com.ly.camera.beautifulher.ui.login.MTLoginPhoneActivity

/**
 * The one way in to the login screen: the phone login page, told which screen asked for it.
 */
object LoginHelper {

    /**
     * fromTag comes back in the MTFromLoginMsg posted once the login succeeds; onLoginSuccess and
     * loginType are taken as the callers pass them.
     */
    @JvmStatic
    fun start(activity: Activity, fromTag: Int, onLoginSuccess: (() -> Unit)?, loginType: Int) {
        // Only fromTag goes with the intent; the callback and loginType are neither forwarded nor
        // stored here.
        activity.startActivity(Intent(activity, MTLoginPhoneActivity::class.java).putExtra("fromTag", fromTag))
    }
}
