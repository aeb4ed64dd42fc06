/*
 * Shows a retention offer to a user about to leave the VIP purchase. It has a countdown, one price
 * button whose text depends on the item's grade, and three rows of scrolling feature entries. The
 * pay and leave choices are forwarded to a VipOpenListener. Whenever the dialog is dismissed, the
 * countdown is stopped.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.Data
import com.ly.camera.beautifulher.bean.PayPrice
import com.ly.camera.beautifulher.util.ArithUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.view.CommonTearDownView
import com.ly.camera.beautifulher.view.danmuDialog.DanmuViewDialog

import java.text.NumberFormat

class VipRetainDialog(context: Context, item: PayPrice) : MTBaseDialog(context) {
    private var listener: VipOpenListener? = null
    /**
     * Non-null and assigned only by the init block; init() reads it to choose the price text.
     */
    var item: PayPrice
    /**
     * Calls stopPro on the countdown on every dismissal, whichever button or external call closed
     * the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        findViewById<CommonTearDownView>(R.id.tv_down_time).stopPro()
    }

    override fun init() {
        // On timeout the countdown is stopped, but the dialog itself stays open.
        findViewById<CommonTearDownView>(R.id.tv_down_time).setTimeOutListener(object : CommonTearDownView.TimeOutListener{
            override fun onTimeOut() {
                findViewById<CommonTearDownView>(R.id.tv_down_time).stopPro()
            }
        })
        // 2*60*60 gives 7200 as the countdown's starting value.
        findViewById<CommonTearDownView>(R.id.tv_down_time).initData(2*60*60L)
        // Grade 0 is priced as a trial; any other grade is priced as a permanent membership. Both
        // divide amount by 100 at scale 2. Only the permanent branch passes the result through the
        // default-locale NumberFormat, which adds grouping and keeps at most three fraction
        // digits.
        if (item.vipGrade==0){
            findViewById<TextView>(R.id.tv_vip_open).text= "${ArithUtil.div(item.amount.toDouble(), 100.0,2)}元试用"
        }else{
            findViewById<TextView>(R.id.tv_vip_open).text= "${NumberFormat.getInstance().format(ArithUtil.div(item.amount.toDouble(), 100.0,2))}元开通永久会员"
        }
        // 开通vip
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_vip_open), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Pay and leave only notify the listener; neither dismisses the dialog, which is
                // left to the caller.
                listener?.pay()
            }
        })
        // 忍痛离开
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_leave), object : RxUtils.OnEvent {
            override fun onEventClick() {
                listener?.leave()
            }
        })
        // There are eight fixed entries. list1 and list2 are shuffled copies, so the three rows
        // show the same items. The first row keeps this order, and the other two each get an
        // independent random order without disturbing list.
        var list: MutableList<Data> = arrayListOf()
        var list1: MutableList<Data> = arrayListOf()
        var list2: MutableList<Data> = arrayListOf()
        list.add(Data("", "", "人像漫画风", "2", "", "", "", "", "", R.drawable.danmu_one, "", "", ""))
        list.add(Data("", "", "百变发型", "1", "", "", "", "", "", R.drawable.danmu_two, "", "", ""))
        list.add(Data("", "", "拼接", "1", "", "", "", "", "", R.drawable.danmu_three, "", "", ""))
        list.add(Data("", "", "年龄变换", "1", "", "", "", "", "", R.drawable.danmu_four, "", "", ""))
        list.add(Data("", "", "希区柯克", "1", "", "", "", "", "", R.drawable.danmu_five, "", "", ""))
        list.add(Data("", "", "人像抠图", "2", "", "", "", "", "", R.drawable.danmu_six, "", "", ""))
        list.add(Data("", "", "贴图", "1", "", "", "", "", "", R.drawable.danmu_seven, "", "", ""))
        list.add(Data("", "", "画笔", "1", "", "", "", "", "", R.drawable.danmu_eight, "", "", ""))
        // 实现彈幕
        list1.addAll(list)
        list1.shuffle()
        list2.addAll(list)
        list2.shuffle()
        findViewById<DanmuViewDialog>(R.id.retain_vip_danmu_one).addDanmuList(list)
        findViewById<DanmuViewDialog>(R.id.retain_vip_danmu_two).addDanmuList(list1)
        findViewById<DanmuViewDialog>(R.id.retain_vip_danmu_three).addDanmuList(list2)
        // 关闭
        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_dialog_close), object : RxUtils.OnEvent {
            override fun onEventClick() {
                dismiss()
            }
        })

    }

    override fun getContentViewId(): Int {
        return R.layout.vip_retain_layout
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    init {
        this.item = item
    }

    fun setOpenListener(listener: VipOpenListener?) {
        this.listener = listener
    }
    interface VipOpenListener {
        fun pay()
        fun leave()
    }
}
