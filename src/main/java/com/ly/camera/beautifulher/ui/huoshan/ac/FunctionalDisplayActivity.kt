/*
 * Presents an introduction page for one portrait feature, chosen by the integer extra
 * "homeDisplayType", and passes that type on to SelectPictureWMActivity when the user taps the
 * make-now button. initV reads the type and fills in the title and message. It then loads the
 * matching Lottie asset folder into a single animation view and wires the back and make-now
 * buttons. The make-now path goes through checkAndRequestPermission, which reaches toEditType only
 * when the storage permissions are granted; otherwise it shows a tip dialog. The lifecycle
 * overrides pause, resume, replay and cancel that same animation view, looking it up by id each
 * time.
 */
package com.ly.camera.beautifulher.ui.huoshan.ac

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTPermissionsTipDialog
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.camera.SelectPictureWMActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.PermissionUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.internal.functions.Functions

/**
 * 功能展示页面
 */
class FunctionalDisplayActivity : MTBaseActivity() {
    /**
     * A new dialog is built on every denial, and this field keeps only the latest one. Its sure()
     * callback calls PermissionUtil.GoToSetting.
     */
    private var wmPermissionsDialog: MTPermissionsTipDialog? = null

    // 展示的功能类型：1 人像漫画 4 人像年龄变换 6 人像抠图 8 百变发型 9 希区柯克
    private var homeDisplayType: Int = 1

    /**
     * Both storage permissions are requested in one call and checked together by
     * PermissionUtil.isGran.
     */
    val ss = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        // The flag is stored before the system request is made, so only the first tap ever shows
        // the system prompt. Every later tap just checks the current grant state and shows the tip
        // dialog if the permissions are not granted.
        val isReqPer = MmkvUtil.getBoolean("isHomeFragmentReqPer")
        if (isReqPer) {
            val permission = PermissionUtil.isGran(ss, this)
            if (permission) {
                toEditType()
            } else {
                showPermissionDialog()
            }
        } else {
            MmkvUtil.set("isHomeFragmentReqPer",true)
            val rxPermissions = RxPermissions(this)
            // One combined result for both permissions. Both denial branches show the same dialog
            // that leads to settings.
            rxPermissions.request(*ss).subscribe({
                if (it.granted) {
                    toEditType()
                } else if (it.shouldShowRequestPermissionRationale) {
                    showPermissionDialog()
                } else {
                    showPermissionDialog()
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }
    }

    private fun showPermissionDialog() {
        // Only sure() is overridden, and nothing rechecks the permissions when the user comes
        // back. They must tap make-now again, which then takes the check branch.
        wmPermissionsDialog = MTPermissionsTipDialog(this, 2)
        wmPermissionsDialog!!.setOnSelectButtonListener(object : MTPermissionsTipDialog.OnSelectQuitListener {
            override fun sure() {
                PermissionUtil.GoToSetting(this@FunctionalDisplayActivity)
            }
        })
        wmPermissionsDialog!!.show()
    }

    private fun toEditType() {
        // This forwards the type the page was opened with, including the default 1 or an
        // unrecognised value, and sets isCameraToGallery to false.
        val intent = Intent(this, SelectPictureWMActivity::class.java)
        intent.putExtra("homeDisplayType", homeDisplayType)
        intent.putExtra("isCameraToGallery",false)
        startActivity(intent)
        // Finishing removes this page from the back stack, so backing out of the picker does not
        // return here.
        finish()
    }

    override fun initD() {
    }

    override fun initV(savedInstanceState: Bundle?) {
        val layoutById = findViewById<LinearLayout>(R.id.ll_functional_display_all)
        StatusBarUtil.setPaddingSmart(this, layoutById)
        val intent = intent
        if (intent != null) {
            // A missing extra falls back to 1. A value that matches none of the branches leaves
            // the layout's own texts and starts no animation, but both buttons are still wired
            // below.
            homeDisplayType = intent.getIntExtra("homeDisplayType", 1)
            when (homeDisplayType) {
                4 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "人像年龄变换"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "时光穿梭机，搭乘AI算法遇见不同时期的你"
                    // Each branch points the one animation view at its own images folder and
                    // data.json under assets, then starts playback.
                    val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
                    lottieAnimationView.setImageAssetsFolder("display_nlbh/images")
                    lottieAnimationView.setAnimation("display_nlbh/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                9 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "希区柯克"
                    findViewById<TextView>(R.id.functional_display_message).text = "电影级希区柯克变焦镜头 一键演绎科幻大片"
                    val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
                    lottieAnimationView.setImageAssetsFolder("display_xqkk/images")
                    lottieAnimationView.setAnimation("display_xqkk/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                6 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "人像抠图"
                    findViewById<TextView>(R.id.functional_display_message).text = "智能一键抠图，超自然背景轻松更换"
                    val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
                    lottieAnimationView.setImageAssetsFolder("display_rxkt/images")
                    lottieAnimationView.setAnimation("display_rxkt/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                8 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "百变发型"
                    findViewById<TextView>(R.id.functional_display_message).text = "海量发型随心换，一键体验别样风格"
                    val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
                    lottieAnimationView.setImageAssetsFolder("display_bbfx/images")
                    lottieAnimationView.setAnimation("display_bbfx/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                1 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "人像漫画"
                    findViewById<TextView>(R.id.functional_display_message).text = "电影级卡通滤镜，定格你的漫画形象"
                    val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
                    lottieAnimationView.setImageAssetsFolder("display_mhl/images")
                    lottieAnimationView.setAnimation("display_mhl/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
            }
            // 返回
            val backTextView = findViewById<ImageView>(R.id.functional_display_back)
            RxUtils.doubleClick(backTextView, object : RxUtils.OnEvent {
                override fun onEventClick() {
                    finish()
                }
            })
            // 立刻制作
            val madeTextView = findViewById<TextView>(R.id.tv_functional_display_immediate_use)
            // This tap only starts the permission flow; navigation happens later, from toEditType.
            RxUtils.doubleClick(madeTextView, object : RxUtils.OnEvent {
                override fun onEventClick() {
                    //万能选择入口权限
                    checkAndRequestPermission()
                }
            })
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_functional_display
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy; the view is still found by id, and cancelling stops its
        // playback.
        findViewById<LottieAnimationView>(R.id.lottie_functional_display).cancelAnimation()
    }

    override fun onPause() {
        super.onPause()
        // onResume resumes it, so a pause without a stop (a permission prompt) leaves it running
        // again; after a stop onRestart plays it from the start.
        findViewById<LottieAnimationView>(R.id.lottie_functional_display).pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        // On the first start this follows the playAnimation call made in initV.
        findViewById<LottieAnimationView>(R.id.lottie_functional_display).resumeAnimation()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs before onResume, so after a stop the animation starts over and the
        // following resumeAnimation continues that run.
        findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
    }
}
