/*
 * Builds a help screen with three entries: copy a fixed text to the clipboard, open the feedback
 * screen, and open a bottom report popup. initV wires each entry through RxUtils.doubleClick. The
 * report entry calls showReportPop, which dims the window with setBackgroundAlpha(0.4) while the
 * popup is shown and sets it back to 1 in the popup's dismiss listener. The popup's call row asks
 * for CALL_PHONE at runtime, then either places the call or shows a BZJSDialog.
 */
package com.ly.camera.beautifulher.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.BZJSDialog
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil

import com.tbruyelle.rxpermissions2.RxPermissions
import org.jetbrains.anko.startActivity

class OnlineServiceActivity : MTBaseActivity() {

    override fun initV(bundle: Bundle?) {
        val rl_top = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarUtil.setPaddingSmart(this, rl_top)
        findViewById<TextView>(R.id.tv_title).setText("在线客服")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        //复制
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_qq_enter), object : RxUtils.OnEvent{
            override fun onEventClick() {
                // The label and text go into a plain-text ClipData that replaces the current
                // primary clip, so whatever was copied before is lost.
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val mClipData = ClipData.newPlainText("Label", "123456789")
                // 将ClipData内容放到系统剪贴板里
                clipboard.setPrimaryClip(mClipData)

                // The toast uses the application context rather than the activity.
                Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()

            }
        })
        //问题反馈
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_feedback), object : RxUtils.OnEvent{
            override fun onEventClick() {
                // The feedback screen opens with no extras.
                this@OnlineServiceActivity.startActivity<FeedbackMTBaseVMActivity>()
            }
        })
        //举报
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_report), object : RxUtils.OnEvent{
            @SuppressLint("CheckResult")
            override fun onEventClick() {
                showReportPop()
            }
        })
    }

    /**
     * This layout must contain rl_top, tv_title, iv_back, tv_qq_enter, tv_feedback and tv_report,
     * because initV and showReportPop look them up by id.
     */
    override fun setLayoutId(): Int = R.layout.activity_online_service

    override fun initD() {
    }

    /**
     * 添加黑色半透明背景
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        // The same LayoutParams object is edited here, but the window only picks up the change
        // when it is passed back to setAttributes at the end.
        val lp = activity.getWindow()
            .getAttributes()
        lp.alpha = bgAlpha
        //0.0-1.0
        if (bgAlpha == 1f) {
            activity.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.getWindow()
            .setAttributes(lp)
    }

    //弹出举报的popview
    fun showReportPop() {
        //设置显示信息
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.layout_report_popup, null, false)
        val rl_call = view.findViewById(R.id.rl_call) as RelativeLayout
        val tv_pop_cancel = view.findViewById(R.id.tv_pop_cancel) as TextView

        //禁止穿透pop的背景，注意，是禁止点击pop的背景，并不是说你禁止了以后不能点击它的背景了，而是说点击它的背景的时候，它会消失，而下面的view不会接受到点击事件。
        val reportPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        //客服热线
        RxUtils.doubleClick(rl_call, object : RxUtils.OnEvent{
            override fun onEventClick() {
                // Dismissing first runs the dismiss listener, so the window is back to alpha 1
                // before the permission prompt appears.
                reportPop.dismiss()
                //拨打电话
                RxPermissions(this@OnlineServiceActivity)
                    .requestEach(android.Manifest.permission.CALL_PHONE)
                    .subscribe { permission ->
                        if (permission.granted) {
                            // ACTION_CALL places the call without the dialer's confirmation, which
                            // is why CALL_PHONE must be granted first.
                            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000")))
                        } else {
                            // Any denial ends up here, whether or not the user chose not to be
                            // asked again.
                            val bzjsDialog = BZJSDialog(this@OnlineServiceActivity, 2)
                            bzjsDialog.show()
                        }
                    }
            }
        })
        RxUtils.doubleClick(tv_pop_cancel, object : RxUtils.OnEvent{
            override fun onEventClick() {
                reportPop.dismiss()
            }
        })

        reportPop.setTouchable(true)
        setBackgroundAlpha(this, 0.4f)
        // The tv_report view only supplies the window token; Gravity.BOTTOM with zero offsets
        // places the full-width popup at the bottom of the screen.
        reportPop.showAtLocation(findViewById<TextView>(R.id.tv_report), Gravity.BOTTOM, 0, 0)
        // The listener is added after the popup is shown, but it still runs on every later
        // dismissal, whether from cancel, the call row or a tap outside.
        reportPop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                setBackgroundAlpha(this@OnlineServiceActivity, 1f)
            }
        })
    }


}
