/*
 * Runs the launch screen. After a saved agreement flag or consent in the agreement dialog, it
 * checks the network, asks the server for a token, and caches the token and VIP status. After a
 * 2-second delay it routes to the guide, main or VIP screen. Agreement links and auth keys are
 * fetched alongside but only written to key-value storage, and the routing never waits for them. A
 * failed request or no network opens a reload dialog whose button repeats the token request.
 */
package com.ly.camera.beautifulher.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.talrevo.base.YSky
import com.talrevo.base.ybuts.SPUtils
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yuts.YMmkvUtils
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.app.MTMyApplication
import com.ly.camera.beautifulher.dialogutils.NetworkReloadDialog
import com.ly.camera.beautifulher.dialogutils.PermissionDialog
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.guide.NewGuidePageActivity
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import com.ly.camera.beautifulher.util.ChannelUtil
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.isInternetAvailable
import common.auth.core.AuthInfoCallback
import common.auth.core.AuthSdk
import app.login.user.UserCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityZs : FragmentActivity() {

    /**
     * Only read in next(), where it is dismissed if set.
     */
    private var premissDia: PermissionDialog? = null
    private var networkReloadDialog: NetworkReloadDialog? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance is posted, so clearing the handler in onDestroy removes any
     * pending route to the next screen.
     */
    private val mGoMainTask = Runnable { toHome() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_zs)
        // Drawing into the display cutout area is only available from API 28, hence the version
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        // hideNav replaces the flags set just above with a larger set, so the screen ends up
        // fullscreen with the navigation bar hidden in sticky immersive mode.
        hideNav()
        initView(savedInstanceState)
    }

    private fun initView(bundle: Bundle?) {
        // Both calls start before the agreement check, so they run even if the user later
        // declines.
        getAgreementList()
        getAccountInfro()
        // A missing flag reads as false, so a first launch, or a launch after declining, shows the
        // agreement dialog.
        if (com.ly.camera.beautifulher.util.SPUtils.getInstance("app_config")
                .getBoolean("agreement_status", false)
        ) {
            checkAndRequestPermission()
        } else {
            MTAgreementDialog.showAgreementDialog(this, object :
                MTAgreementDialog.AgreementCallBack {
                override fun onAgree() {
                    // The flag is saved before the post-agreement init, so the next launch skips
                    // the dialog.
                    com.ly.camera.beautifulher.util.SPUtils.getInstance("app_config").put("agreement_status", true)
                    (MTMyApplication.getInstance() as MTMyApplication).initAfterAgree()
                    checkAndRequestPermission()
                }

                override fun onDelay() {
                    // Declining closes the splash without starting anything, and the flag stays
                    // false.
                    finish()
                }
            })

        }
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        next()
    }


    private fun getAgreementList() {

        val channel = ChannelUtil.getChannel(this)

        // This is a substring match on the channel. Matching channels get fixed links written at
        // once, and the server fetch is skipped.
        if(channel.contains("baidu")){
            MmkvUtil.set("privacy_agreement", "https://h5.examplevendor.example/protocol-config/APP_SOURCE_ID/dec5b0a9f1d84da5a4eeb0b0baf65be0.html")
            MmkvUtil.set("user_agreement", "https://h5.examplevendor.example/protocol-config/APP_SOURCE_ID/0578e0ba545b4bd7977a6cdb8ca810ab.html")
            MmkvUtil.set("sdk_list_agreement", "https://h5.examplevendor.example/protocol-config/APP_SOURCE_ID/422d7ea39afe448898c771c2d5652ef5.html")
            MmkvUtil.set("detailed_list_agreement", "https://h5.examplevendor.example/protocol-config/APP_SOURCE_ID/30e43258fc7541edb9b37721a28d9364.html")
            MmkvUtil.set("AGREEMENT_VIP", "https://h5.examplevendor.example/protocol-config/APP_SOURCE_ID/5753970fb90e4fe996933f96f4e4b6c3.html")
            return
        }

        val mainScope = CoroutineScope(Dispatchers.IO)
        mainScope.launch {
            try {
                val res = MTRetrofitClient(NEW_URL).service.getAgreementConfig()
                // Only a 200 response with data is applied. Each entry is mapped by protocolType,
                // e.g. type 7 goes to sdk_list_agreement. Null entries and other types are
                // skipped, and a later entry of the same type overwrites an earlier one. Any
                // exception is swallowed, so previously stored links stay in place.
                if (res.code == 200 && res.data != null) {
                    for (config in res.data) {
                        if (config != null && config.protocolType == 1) {
                            MmkvUtil.set("privacy_agreement", config.protocolUrl)
                        }
                        if (config != null && config.protocolType == 2) {
                            MmkvUtil.set("user_agreement", config.protocolUrl)
                        }
                        if (config != null && config.protocolType == 7) {
                            MmkvUtil.set("sdk_list_agreement", config.protocolUrl)
                        }
                        if (config != null && config.protocolType == 8) {
                            MmkvUtil.set("detailed_list_agreement", config.protocolUrl)
                        }
                        if (config != null && config.protocolType == 10) {
                            MmkvUtil.set("AGREEMENT_VIP", config.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }


    }

    private fun getAccountInfro() {
        val ak = MmkvUtil.getString("ak")
        // Keys are fetched only when no ak is stored. The callbacks just save ak, sk and appkey,
        // and nothing here waits for them.
        if (ak.isNullOrEmpty()) {
            AuthSdk.initAuth("APP_SOURCE_ID", false, "examplevendor", object : AuthInfoCallback() {
                override fun zijieInfro(accessKey: String?, secretKey: String?) {
                    MmkvUtil.set("ak", accessKey)
                    MmkvUtil.set("sk", secretKey)
                }

                override fun jishuInfro(appkey: String?) {
                    MmkvUtil.set("appkey", appkey)
                }

            })
        }
    }

    private fun requestData() {
        getToken()
    }

    fun hideNav() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun getToken() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["appSource"] = "APP_SOURCE_ID"
        params["reqimei"] = DeviceUtils.getUniqueDeviceId()
        // A token saved under access_token takes precedence. The cached tokenBean token is used
        // only when that is empty, and with neither available the request goes out without a
        // token.
        if (!SPUtils.getInstance().getString("access_token").isNullOrEmpty()) {
            params["token"] = SPUtils.getInstance().getString("access_token")
        } else if (UserCache.getInstance().tokenBean != null) {
            if (!UserCache.getInstance().tokenBean.token.isNullOrEmpty()) {
                params["token"] = UserCache.getInstance().tokenBean.token.toString()
            }
        }
        // unionSite is sent only when a non-empty aidReportChannel has been stored.
        if (!YMmkvUtils.getString("aidReportChannel", "").isNullOrEmpty()) {
            params["unionSite"] = YMmkvUtils.getString("aidReportChannel", "")
        }
        // Tied to this screen: a destroyed splash cancels the request and opens nothing.
        lifecycleScope.launch {
            try {
                val res = MTRetrofitClient(NEW_URL).service.getToken(params)
                if (res.code == 200 && res.data != null) {
                    UserCache.getInstance().tokenBean = res.data
                    // Any non-zero isVip counts as VIP, e.g. 2 gives true and 0 gives false.
                    YSky.setYVip(res.data.isVip != 0)
                    YSky.setYVipTime(res.data.firstOpenVipTimeStamp)
                    SPUtils.getInstance().put("access_token", res.data.token)
                    // Routing happens only after a successful token response, and only after the
                    // 2000 ms delay.
                    handler.postDelayed(mGoMainTask, 2000L)
                } else {
                    showNetworkReloadDialog()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a destroyed screen does not fall into the
                // generic catch and show the reload dialog.
                throw e
            } catch (e: Exception) {
                showNetworkReloadDialog()
            }
        }
    }


    // A dialog is made on the UI thread only.
    private fun showNetworkReloadDialog() = runOnUiThread {
        // A fresh dialog is built on every call, replacing the reference to any earlier one. The
        // isShowing check therefore looks only at the new instance.
        networkReloadDialog = NetworkReloadDialog(this)
        if (networkReloadDialog != null && !networkReloadDialog!!.isShowing) {
            networkReloadDialog?.setOnListen(object : NetworkReloadDialog.OnReloadListen {
                override fun reload() {
                    requestData()
                }
            })
            // The dialog is not shown while the activity is finishing.
            if (!isFinishing) {
                networkReloadDialog?.show()
            }
        }
    }

    fun next() {
        // This config request starts first, but its callback is empty, so the token request below
        // never waits for it. The flag is true on API 31 and above.
        YSky.reqYFirstSerConfig(object : YOkCallBack() {
            override fun finish() {
            }
        }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        if (premissDia != null) {
            premissDia!!.dismiss()
        }
        // When offline, no request is made, and the reload dialog's button retries through
        // requestData.
        if (!isInternetAvailable()) {
            showNetworkReloadDialog()
        } else {
            requestData()
        }
    }

    private fun toHome() {
        // is_first_app defaults to true. The first launch therefore always goes to the guide,
        // whatever the VIP status, and the flag is cleared right after.
        if (com.ly.camera.beautifulher.util.SPUtils.getInstance("app_config").getBoolean("is_first_app", true)) {
            startActivity(
                Intent(this, NewGuidePageActivity::class.java)
            )
            com.ly.camera.beautifulher.util.SPUtils.getInstance("app_config").put("is_first_app", false)
            finish()
        }else{
            val userInfo = UserCache.getInstance().tokenBean
            // A missing tokenBean, or any non-zero isVip, goes to the main screen. Only isVip == 0
            // leads to the VIP confirm screen.
            if (userInfo==null||userInfo.isVip != 0) {
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP removes any activities above an existing MainActivity in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }else{
                startActivity(
                    Intent(
                        this@SplashActivityZs,
                        MTVipOpenConfirmActivity::class.java
                    )
                )
                finish()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // This drops the delayed toHome task, so a screen closed during the 2-second wait opens
        // nothing.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here, and every other key falls through to the default handling.
        when (event!!.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                //拦截返回按钮，阻止程序进入后台
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
