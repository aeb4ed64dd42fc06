/*
 * Shows the VIP payment-success dialog: the amount paid from a PayPrice, then either a permanent
 * term or the given expiry time. It offers a use-VIP button and a close icon. The overrides give
 * MTBaseDialog the layout, an 80% width scale and no enter or exit animation.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.PayPrice
import com.ly.camera.beautifulher.util.ArithUtil
import com.ly.camera.beautifulher.util.RxUtils

class VipOpenSuccessDialog(context: Context, item: PayPrice?, var vipEndTime: String) : MTBaseDialog(context) {
    override fun init() {
        // 使用会员
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_use_vip), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Only notifies the listener. The dialog stays open unless the listener dismisses
                // it, and nothing happens if no listener was set.
                listener?.success()
            }
        })
        // 关闭
        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_dialog_close), object : RxUtils.OnEvent {
            override fun onEventClick() {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_open_content).setText(
            "尊敬的会员，您已成功支付" + item?.amount?.let {
                ArithUtil.div(
                    it.toDouble(),
                    100.0,
                    2
                )
            } + "元")
        // Grade 1 shows a permanent term and ignores vipEndTime. Any other grade, or a null item,
        // shows vipEndTime as given.
        if (item?.vipGrade==1){
            findViewById<TextView>(R.id.tv_vip_endtime).text="会员到期时间 永久"
        }else{
            findViewById<TextView>(R.id.tv_vip_endtime).text="会员到期时间 ${vipEndTime}"

        }
    }

    override fun getContentViewId(): Int {
        return R.layout.vip_open_success_layout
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

    private var listener: VipSuccessListener? = null
    /**
     * Set only from the constructor argument in the init block below; init() reads this property,
     * not the parameter.
     */
    var item: PayPrice? = null

    /**
     * item 支付项目
     */
    init {
        this.item = item
    }

    fun setOpenListener(listener: VipSuccessListener?) {
        this.listener = listener
    }

    interface VipSuccessListener {
        fun success()
    }
}
