/*
 * Shows a permission-repair screen where each row reports whether one permission or system setting
 * is on and, while it is off, opens the matching settings page when tapped. initV reads the device
 * manufacturer once, and onResume uses it to decide which rows show and which status checks run.
 * Each status method sets its row's label text and selected state and disables the row once the
 * permission is on, so a fixed row can no longer be tapped. Taps that leave for system settings
 * also post a delayed start of ASActivity on mHandler, which onDestroy clears.
 */
package com.ly.camera.beautifulher.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talrevo.base.YSky
import com.talrevo.base.ydeve.ASActivity
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTBZDialog
import com.ly.camera.beautifulher.model.MainViewModelMT
import com.ly.camera.beautifulher.ui.base.MTBaseVMActivity
import com.ly.camera.beautifulher.util.AppRomutils
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.LockUtil
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.NotificationsUtils
import com.ly.camera.beautifulher.util.PermissionUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil

import org.koin.androidx.viewmodel.ext.android.getViewModel

import applib.permission.request.helper.PermissionHelper
import applib.permission.request.helper.callback.PermissionListener
import applib.permission.request.helper.bean.Permission
import applib.permission.request.helper.bean.PermissionRequest

/**
 * 权限设置
 */
class PermissSettingActivity : MTBaseVMActivity<MainViewModelMT>() {


    /**
     * Written by getStatu and read by getNotification, so getStatu must run first; onResume makes
     * sure of this.
     */
    var notificationEnabled = false

    var notificationChannelEnabled = false

    /**
     * Filled once in initV. It is compared by exact, case-sensitive match with "Xiaomi", "vivo"
     * and "OPPO"; null or any other value takes the generic branches.
     */
    var manufacturer: String? = null

    /**
     * Request codes that onActivityResult matches to decide which row, if any, to refresh.
     */
    val REQUEST_NOTIFA = 1
    val REQUEST_BACKRUN = 2
    val REQUEST_CODE_SET_WALLPAPER = 3
    val RESULT_ACTION_USAGE_ACCESS_SETTINGS = 4
    /**
     * Bound to the main looper, so the delayed ASActivity starts run on the UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())


    /**
     * Used for every maker except vivo. Granted gives "已修复", a disabled row and selected text;
     * otherwise the row shows "去修复" and stays tappable.
     */
    private fun getFloat() {
        if (AppRomutils.checkFloatPermission(this)) {
            findViewById<TextView>(R.id.tv_xfc).text = "已修复"
            findViewById<LinearLayout>(R.id.pro_xfc)!!.isEnabled = false
            findViewById<TextView>(R.id.tv_xfc).isSelected = true

        } else {
            findViewById<TextView>(R.id.tv_xfc).text = "去修复"
            findViewById<LinearLayout>(R.id.pro_xfc)!!.isEnabled = true
            findViewById<TextView>(R.id.tv_xfc).isSelected = false

        }

    }

    /**
     * 小米弹出界面
     */
    private fun getMiSp() {
        // Only called on Xiaomi. It follows the same pattern as getFloat, but the "on" label is
        // "已开启".
        if (!AppRomutils.canShowLockView(this)) {
            findViewById<TextView>(R.id.tv_sp).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_sp)!!.isEnabled = true
            findViewById<TextView>(R.id.tv_sp).isSelected = false

        } else {
            findViewById<TextView>(R.id.tv_sp).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_sp)!!.isEnabled = false
            findViewById<TextView>(R.id.tv_sp).isSelected = true

        }

    }

    /**
     * 小米后台开启状态
     */
    private fun getMiStatu() {
        // The background-start status is shown with the tv_ht text, but the row whose enabled
        // state changes is pro_nitifa.
        if (!AppRomutils.canBackgroundStart(this)) {
            findViewById<TextView>(R.id.tv_ht).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_nitifa)!!.isEnabled = true
            findViewById<TextView>(R.id.tv_ht).isSelected = false

        } else {
            findViewById<TextView>(R.id.tv_ht).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_nitifa)!!.isEnabled = false
            findViewById<TextView>(R.id.tv_ht).isSelected = true

        }

    }

    /**
     * 通知安全
     */
    private fun getNotification() {
        // From API 26 on, the settings page opens if either the app-level flag or the channel flag
        // is off, and the package is passed under the platform extra key. Before API 26, only the
        // app-level flag is checked, and the package and uid are passed under the older string
        // keys. If the flags say notifications are on, the tap does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationEnabled || !notificationChannelEnabled) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                startActivityForResult(intent, REQUEST_NOTIFA)
                // ASActivity starts 500 ms after the settings page is launched, so it opens after
                // that page.
                mHandler.postDelayed({startActivity(Intent(this, ASActivity::class.java))},500)
            }
        } else {
            if (!notificationEnabled) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed({startActivity(Intent(this, ASActivity::class.java))},500)
            }
        }
    }

    /**
     * 通知安全状态
     */
    private fun getStatu() {
        // Both flags are read fresh on every call, so a return from settings sees the current
        // state.
        notificationEnabled = NotificationsUtils.areNotificationsEnabled(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the channel with id "Notifa" is checked. The row shows fixed only when both app
            // notifications and that channel are on; a channel never made counts as on.
            notificationChannelEnabled = NotificationsUtils.checkNotificationsChannelEnabled(this, "Notifa")
            if (notificationEnabled && notificationChannelEnabled) {
                findViewById<TextView>(R.id.tv_safe_nit).text = "已修复"
                findViewById<LinearLayout>(R.id.pro_safe_notifa)!!.isEnabled  = false
                findViewById<TextView>(R.id.tv_safe_nit).isSelected = true

            } else {
                findViewById<TextView>(R.id.tv_safe_nit).text = "去修复"
                findViewById<LinearLayout>(R.id.pro_safe_notifa)!!.isEnabled  = true
                findViewById<TextView>(R.id.tv_safe_nit).isSelected = false

            }
        } else {
            // Any exception in this branch is swallowed, so the row keeps whatever state it had
            // before.
            try {
                if (notificationEnabled) {
                    findViewById<TextView>(R.id.tv_safe_nit).text = "已修复"
                    findViewById<LinearLayout>(R.id.pro_safe_notifa)!!.isEnabled  = false
                    findViewById<TextView>(R.id.tv_safe_nit).isSelected = true

                } else {
                    findViewById<TextView>(R.id.tv_safe_nit).text = "去修复"
                    findViewById<LinearLayout>(R.id.pro_safe_notifa)!!.isEnabled  = true
                    findViewById<TextView>(R.id.tv_safe_nit).isSelected = false

                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * 获取是否使用情况
     */
    private fun getUsage() {
        // The row counts as on only when both LockUtil checks pass; if either one fails, it shows
        // "去开启".
        if (LockUtil.isNoOption(this) && LockUtil.isStatAccessPermissionSet(this)) {
            findViewById<TextView>(R.id.tv_bat_usage).text = "已开启"
            findViewById<TextView>(R.id.tv_bat_usage).isSelected = true
            findViewById<LinearLayout>(R.id.pro_usage)!!.isEnabled   = false
        } else {
            findViewById<TextView>(R.id.tv_bat_usage).text = "去开启"
            findViewById<TextView>(R.id.tv_bat_usage).isSelected = false
            findViewById<LinearLayout>(R.id.pro_usage)!!.isEnabled   = true
        }
    }

    private fun getVivo() {
        // Only two codes are handled here: 1 means not granted and 0 means granted. Any other code
        // leaves the row unchanged. The status is read once for each comparison.
        if (AppRomutils.getFloatPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.tv_xfc).text = "去修复"
            findViewById<LinearLayout>(R.id.pro_xfc)!!.isEnabled  = true
            findViewById<TextView>(R.id.tv_xfc).isSelected = false

        } else if (AppRomutils.getFloatPermissionStatus(this) == 0) {
            findViewById<TextView>(R.id.tv_xfc).text = "已修复"
            findViewById<LinearLayout>(R.id.pro_xfc)!!.isEnabled  = false
            findViewById<TextView>(R.id.tv_xfc).isSelected = true

        }
    }

    private fun getVivoHt() {
        // Unlike getVivo, only code 1 counts as off here; every other value, 0 or otherwise, shows
        // the row as on.
        if (AppRomutils.getvivoBgStartActivityPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.tv_ht).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_nitifa)!!.isEnabled  = true
            findViewById<TextView>(R.id.tv_ht).isSelected = false

        } else {
            findViewById<TextView>(R.id.tv_ht).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_nitifa)!!.isEnabled  = false
            findViewById<TextView>(R.id.tv_ht).isSelected = true

        }

    }

    private fun getVivoSp() {
        // Same rule as getVivoHt: 1 means off, and anything else means on.
        if (AppRomutils.getVivoLockStatus(this) == 1) {
            findViewById<TextView>(R.id.tv_sp).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_sp)!!.isEnabled  = true
            findViewById<TextView>(R.id.tv_sp).isSelected = false

        } else {
            findViewById<TextView>(R.id.tv_sp).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_sp)!!.isEnabled  = false
            findViewById<TextView>(R.id.tv_sp).isSelected = true

        }
    }

    private fun getbz() {
        if (AppRomutils.checkBzPermission(this)) {
            findViewById<TextView>(R.id.tv_bz).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_bz)!!.isEnabled  = false
            findViewById<TextView>(R.id.tv_bz).isSelected = true
        } else {
            findViewById<TextView>(R.id.tv_bz).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_bz)!!.isEnabled  = true
            findViewById<TextView>(R.id.tv_bz).isSelected = false

        }

    }

    /**
     * The view model is resolved through Koin's getViewModel.
     */
    override fun initVM(): MainViewModelMT = getViewModel()
    override fun setLayoutId() = R.layout.activity_permiss_setting

    override fun initD() {

    }

    override fun startObserve() {
    }

    override fun initV(savedInstanceState: Bundle?) {
        // This must be set before onResume runs, since every manufacturer branch there reads it.
        manufacturer = DeviceUtils.getManufacturer()

        // Pads the top bar so it clears the status bar.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_pro_top))

        // Span bounds come from prefix lengths. "修复后预计提升" is 7 chars and "20%" is 3, so [0,7) is
        // grey, [7,10) is red and [10,13) is grey again. The first span is EXCLUSIVE_INCLUSIVE, so
        // text inserted at index 7 would take the grey colour.
        val spannableStringBuilder = SpannableStringBuilder("修复后预计提升20%不卡慢")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#7A7B7E")),
            0,
            "修复后预计提升".length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#F54952")),
            "修复后预计提升".length,
            "修复后预计提升20%".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#7A7B7E")),
            "修复后预计提升20%".length,
            "修复后预计提升20%不卡慢".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_xf_hint).text = spannableStringBuilder


        RxUtils.doubleClick(findViewById(R.id.iv_back), object : RxUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }

        })
        // The first tap ever, when the persisted MMKV flag is false, sets the flag and asks for
        // READ_EXTERNAL_STORAGE. A grant calls YSky.showYWallWgX1 and a denial shows MTBZDialog.
        // Once the flag is set, no prompt is made again. Later taps just check the current grant
        // and pick the same two outcomes.
        findViewById<LinearLayout>(R.id.pro_bz)!!.setOnClickListener {
            if (!MmkvUtil.getBoolean("isHomeFragmentReqPer")) {
                MmkvUtil.set("isHomeFragmentReqPer", true)
                PermissionHelper.getInstance()
                        .requestPermission(PermissionRequest(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)),
                                object : PermissionListener {

                                    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
                                       YSky.showYWallWgX1(this@PermissSettingActivity, false)
                                    }

                                    override fun onPermissionDenied(deniedPermissions: Array<Permission>) {
                                        MTBZDialog(this@PermissSettingActivity).show()
                                    }

                                })
            } else {
                if (PermissionUtil.isGran(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), this)) {
                    YSky.showYWallWgX1(this, false)

                } else {
                    MTBZDialog(this).show()
                }
            }
        }


        // This is the only row launched through startActivityForResult with REQUEST_NOTIFA, so it
        // refreshes in onActivityResult as well as in onResume.
        findViewById<LinearLayout>(R.id.pro_safe_notifa)!!.setOnClickListener {
            getNotification()
        }

        findViewById<LinearLayout>(R.id.pro_xfc)!!.setOnClickListener {
            // vivo is sent to its manager page; every other maker goes through the generic
            // floating-window request. Both paths then start ASActivity after 500 ms.
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this)
            } else {
                AppRomutils.requestFloatPermission(this)
            }
            mHandler.postDelayed({startActivity(Intent(this, ASActivity::class.java))},500)
        }


        // The two ifs are separate, but a manufacturer can match at most one of them. onResume
        // shows this row only on Xiaomi and vivo.
        findViewById<LinearLayout>(R.id.pro_nitifa)!!.setOnClickListener {
            if ("Xiaomi" == manufacturer) {
                AppRomutils.goMiMainager(this)
            }
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this)
            }


            mHandler.postDelayed({startActivity(Intent(this, ASActivity::class.java))},500)
        }

        // This row opens the same maker manager page as the background row; only the status shown
        // differs.
        findViewById<LinearLayout>(R.id.pro_sp)!!.setOnClickListener {
            if ("Xiaomi" == manufacturer) {
                AppRomutils.goMiMainager(this)
            }
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this)
            }
            mHandler.postDelayed({startActivity(Intent(this, ASActivity::class.java))},500)
        }
    }

    /**
     * The whole body sits inside a try whose catch is empty, so a failing refresh is dropped
     * without any notice.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only REQUEST_NOTIFA and the usage-access code trigger a refresh; the background and
            // wallpaper codes do nothing here.
            if (requestCode == REQUEST_NOTIFA) {
                getStatu()

            } else if (requestCode == REQUEST_BACKRUN) {

            } else if (requestCode == REQUEST_CODE_SET_WALLPAPER) {

            } else if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
                // 如果用户从"有权访问使用情况的应用"列表点进去又返回
                getUsage()
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any ASActivity start still pending, so none fires after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)

    }

    override fun onResume() {
        super.onResume()
        // tv_num shows the row count: 5 on Xiaomi and vivo, which get the background and
        // lock-screen rows, and 3 everywhere else. The OPPO branch and the default branch do the
        // same thing.
        if ("Xiaomi" == manufacturer || "vivo" == manufacturer) {
            findViewById<TextView>(R.id.tv_num).text = "5"
            findViewById<LinearLayout>(R.id.pro_nitifa)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.pro_sp)!!.visibility = View.VISIBLE

        } else if ("OPPO" == manufacturer) {
            findViewById<TextView>(R.id.tv_num).text = "3"
            findViewById<LinearLayout>(R.id.pro_nitifa)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.pro_sp)!!.visibility = View.GONE        } else {
            findViewById<TextView>(R.id.tv_num).text = "3"
            findViewById<LinearLayout>(R.id.pro_sp)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.pro_nitifa)!!.visibility = View.GONE        }
        // This runs on every resume, so coming back from any settings page refreshes all the rows
        // shown. The floating-window check is picked by maker, and the maker-only rows are
        // refreshed only where they are visible.
        getStatu()
        if ("vivo" == manufacturer) {
            getVivo()
        } else {
            getFloat()
        }
        if ("Xiaomi" == manufacturer) {
            getMiStatu()
            getMiSp()
        }
        if ("vivo" == manufacturer) {
            getVivoHt()
            getVivoSp()
        }
        getbz()
    }


    //请求开启忽略电池优化
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations() {
        // Asks to exempt this package from battery optimization, using a package: URI. The result
        // comes back as REQUEST_BACKRUN, which onActivityResult ignores. If the intent cannot be
        // started, the exception is printed and the screen stays as it is.
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, REQUEST_BACKRUN)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
