/*
 * Runs a WeChat sign-in screen. Once the agreement checkbox is confirmed, a tap asks WXPayUtil for
 * WeChat authorization, and the resulting MTMessageLoginEvent arrives over EventBus. The
 * companion's wechatLogin sends the event's code, the app source and the device id to the view
 * model, whose tokenLiveData is observed in startObserve. storeWechatUser then either saves the
 * token, VIP state and phone and broadcasts MTFromLoginMsg, or opens phone binding; the screen
 * closes in both cases. The activity must stay registered with EventBus from initV until onDestroy
 * to receive the event.
 */
package com.ly.camera.beautifulher.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.login.ext.showToastOnUiThread
import app.login.user.UserCache
import com.gyf.immersionbar.ImmersionBar
import com.talrevo.base.YSky
import com.talrevo.base.ybuts.SPUtils
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTFromLoginMsg
import com.ly.camera.beautifulher.bean.MTMessageLoginEvent
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.ui.base.MTBaseVMActivity
import com.ly.camera.beautifulher.ui.webview.MTH5Helper
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.util.pay.WXPayUtil
import com.ly.camera.beautifulher.vm.CDLoginViewModelMT
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MTWechartLogin : MTBaseVMActivity<CDLoginViewModelMT>() {
    lateinit var api: IWXAPI
    /**
     * Origin code read from the intent, defaulting to 0; it is passed on to phone binding and
     * echoed in MTFromLoginMsg.
     */
    var fromTag: Int = 0
    override fun initV(savedInstanceState: Bundle?) {
        // Registered first so a login event cannot arrive while unsubscribed; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_title))
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()
        fromTag = intent.getIntExtra("fromTag",0)
        // The agreement starts accepted; the listener below toggles it, and the login tap checks
        // it.
        findViewById<ImageView>(R.id.iv_select_agree).isSelected = true
        val spannableString = SpannableString("登录即表示同意《用户协议》和《隐私条款》")
        val UserRegisterSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MTH5Helper.showWeb(this@MTWechartLogin,"privacy_agreement","隐私协议", 0)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.main_link)
            }
        }
        val userBookSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MTH5Helper.showWeb(this@MTWechartLogin,"user_agreement","用户协议", 0)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.main_link)
            }
        }
        // In the 20-character text, indices 14 to 20 are 《隐私条款》, linked to the privacy page, and
        // indices 7 to 13 are 《用户协议》, linked to the user agreement.
        spannableString.setSpan(UserRegisterSpan, 14, spannableString.length, 21)
        spannableString.setSpan(userBookSpan, 7, 13, 21)
        findViewById<TextView>(R.id.tv_agreement).text = spannableString
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        findViewById<TextView>(R.id.tv_agreement).movementMethod = LinkMovementMethod.getInstance()
        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_back), object : RxUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_wxlogin), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (findViewById<ImageView>(R.id.iv_select_agree).isSelected) {
                    WXPayUtil.getInstance().wxAuth(this@MTWechartLogin)
                } else {
                    showToastOnUiThread("登录需要同意用户协议")
                }

            }
        })
        findViewById<ImageView>(R.id.iv_select_agree).setOnClickListener {
            findViewById<ImageView>(R.id.iv_select_agree).setSelected(!findViewById<ImageView>(R.id.iv_select_agree).isSelected)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(s: MTMessageLoginEvent) {
        // Forces mViewModel to be non-null; the event is only acted on when its login field is
        // "wxlogin".
        wechatLogin(mViewModel!!, s)
    }

    override fun startObserve() {
        mViewModel?.tokenLiveData?.observe(this) {
            // A present token means the user is stored and listeners are told with the same
            // fromTag; otherwise binding has already been started.
            if (storeWechatUser(this, it, fromTag)) {
                EventBus.getDefault().post(MTFromLoginMsg(fromTag))
            }
            // Closes in both outcomes, leaving the binding screen on top when it was opened.
            finish()
        }
    }

    // Also used by MTLoginPhoneActivity for a WeChat sign-in started there.
    companion object {
        fun wechatLogin(viewModel: CDLoginViewModelMT, s: MTMessageLoginEvent) {
            if (s.login == "wxlogin") {
                // Request body for the view model; LinkedHashMap keeps the keys in insertion
                // order.
                val map: MutableMap<String, Any> = LinkedHashMap()
                map.put("appSource", "mtxjC")
                map.put("deviceId", DeviceUtils.getUniqueDeviceId())
                viewModel.wechatLogin(map, s.code)
            }
        }

        /** Stores a bound account's user and answers true; otherwise opens phone binding. */
        fun storeWechatUser(activity: Activity, it: TokenBean?, fromTag: Int): Boolean {
            // A null bean and a null or empty token both count as unbound; when the bean is null,
            // the openid sent to binding is null too.
            if (it == null || it.token.isNullOrEmpty()) {
                // 为空或者获取接口异常。跳转到绑定手机
                activity.startActivity<MTLoginBindPhoneActivity>(
                    "wxLoginUuid" to it?.wxOpenid,"fromTag" to fromTag
                )
                return false
            } else {
                UserCache.getInstance().tokenBean = it
                SPUtils.getInstance().put("access_token", it.token)
                SPUtils.getInstance().put("registration_id", it.jiguangId)
                MmkvUtil.set("phone", it.phone)
                // Any nonzero isVip counts as VIP, so 0 means not VIP while 1 or 2 both mean VIP.
                YSky.setYVip(it.isVip != 0)
                YSky.setYVipTime(it.firstOpenVipTimeStamp)
                return true
            }
        }
    }


    override fun initVM(): CDLoginViewModelMT {
        return getViewModel<CDLoginViewModelMT>()
    }

    /**
     * Nothing to load here; data arrives only through the WeChat event and the observed token.
     */
    override fun initD() {
    }

    /** Activity 界面对应的 res 布局文件 id */
    override fun setLayoutId(): Int {
        return R.layout.activity_wechat_login
    }
}
