/*
 * Starts Koin when the process starts and keeps the instance in a static field that getInstance
 * and getContext read; analytics wait for initAfterAgree.
 */
package com.ly.camera.beautifulher.app

import android.app.Application
import android.content.Context
import app.camera.update.launcher.definitionsModule
import app.camera.update.launcher.feedbackViewModel
import app.camera.update.launcher.feedbackRepository
import app.camera.update.launcher.splashViewModel
import app.camera.update.launcher.vipViewModel
import app.camera.update.update.launcher.LoginRepositoryFactory
import app.camera.update.update.launcher.loginViewModel
import com.talrevo.base.ybase.YBastApp
import com.umeng.commonsdk.UMConfigure
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: starts Koin with every module of app/camera/.../launcher; what needs the
 * user's consent starts in [initAfterAgree].
 */
class MTMyApplication : YBastApp() {

    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts, so anything that runs later can call getContext.
        instance = this
        // Robolectric makes a new Application for each test in one process: drop the last graph.
        stopKoin()
        startKoin {
            androidContext(this@MTMyApplication)
            // Module order does not decide creation; singletons are built when first requested.
            modules(
                loginViewModel, LoginRepositoryFactory, splashViewModel, feedbackViewModel,
                vipViewModel, feedbackRepository, definitionsModule
            )
        }
    }

    /** Called once the user has agreed to the privacy terms: analytics start (key and channel from the manifest). */
    fun initAfterAgree() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    companion object {
        /**
         * lateinit: calling getInstance or getContext before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: MTMyApplication

        @JvmStatic
        fun getInstance(): Application = instance

        /**
         * The application context outlives activities, which is why PermissionHelper can start its
         * activity from it.
         */
        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
