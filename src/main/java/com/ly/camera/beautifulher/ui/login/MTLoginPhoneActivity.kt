/*
 * Runs phone-number sign-in with an SMS code, plus a WeChat sign-in button, for a screen opened
 * with an integer fromTag extra. Click handlers check the network, phone, code and agreement
 * checkbox, then call the view model's getSMS, login or the WeChat auth; startObserve turns the
 * view model's LiveData results into stored tokens and EventBus posts. A main-thread Handler runs
 * the resend countdown and gates SMS requests through canSMS. EventBus is registered in initV and
 * unregistered in onDestroy, and both success paths end by posting MTFromLoginMsg with fromTag,
 * which closes instances of this screen opened with that tag.
 */
package com.ly.camera.beautifulher.ui.login

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.login.ext.isValidPhone
import com.ly.camera.beautifulher.util.pay.loginFromTag
import app.login.ext.showToastOnUiThread
import app.login.user.UserCache
import com.talrevo.base.YSky
import com.talrevo.base.ybuts.SPUtils
import com.talrevo.base.ybuts.SpanUtils
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTFromLoginMsg
import com.ly.camera.beautifulher.bean.MTMessageLoginEvent
import com.ly.camera.beautifulher.bean.UserBeanMsg
import com.ly.camera.beautifulher.ui.base.MTBaseVMActivity
import com.ly.camera.beautifulher.ui.webview.MTH5Helper
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.util.isInternetAvailable
import com.ly.camera.beautifulher.util.pay.WXPayUtil
import com.ly.camera.beautifulher.vm.CDLoginViewModelMT
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MTLoginPhoneActivity : MTBaseVMActivity<CDLoginViewModelMT>() {
    /**
     * The only what-code the countdown handler reacts to.
     */
    val TIME_MESSAGE = 1
    /**
     * Seconds left in the resend delay; each request resets it to 60, and because the first tick
     * runs at once and decrements first, the button first shows 59s.
     */
    var time = 60

    /**
     * True initially and after the countdown ends, false while it runs; an SMS request is dropped
     * while it is false.
     */
    var canSMS: Boolean = true

    /**
     * Set from the intent extra, 0 when missing; it is compared against incoming MTFromLoginMsg
     * tags and copied into loginFromTag before WeChat auth.
     */
    var fromTag = 0

    override fun initV(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        // Registered before any WeChat auth can start, so the code and user events posted
        // afterwards reach this screen.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        fromTag = intent.getIntExtra("fromTag", 0)

        // The checkbox's selected state is the agreement flag that checkAgree reads, seeded from
        // YSky.isYProtocoStatus().
        findViewById<ImageView>(R.id.iv_select_agree).isSelected = YSky.isYProtocoStatus()

        // Each setForegroundColor and setClickSpan applies to the segment appended just before it,
        // so only the two bracketed titles become links.
        SpanUtils.with(findViewById(R.id.tv_agreement))
            .append("登录即表示同意")
            .append("《用户协议》")
            .setForegroundColor(resources.getColor(R.color.main_link))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MTH5Helper.showWeb(this@MTLoginPhoneActivity, "user_agreement", "用户协议", 0)
                }

                // The default click-span paint underlines the text, so the override recolours it
                // to main_link and clears the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.main_link)
                    ds.isUnderlineText = false
                }
            })
            .append("和")
            .append("《隐私政策》")
            .setForegroundColor(Color.parseColor("#378DEF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MTH5Helper.showWeb(this@MTLoginPhoneActivity, "privacy_agreement", "隐私协议", 0)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.main_link)
                    ds.isUnderlineText = false
                }
            })
            .create()

        RxUtils.doubleClick(findViewById(R.id.iv_login_weixin), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Without the agreement box ticked, checkAgree shows a toast and auth is not
                // started.
                if (!checkAgree()) return
                // Stored globally so the token result observed in startObserve knows which
                // screen's tag the WeChat sign-in belongs to.
                loginFromTag = fromTag
                WXPayUtil.getInstance().wxAuth(this@MTLoginPhoneActivity)
            }
        })

        findViewById<ImageView>(R.id.iv_select_agree).setOnClickListener {
            val show = findViewById<ImageView>(R.id.iv_select_agree).isSelected
            findViewById<ImageView>(R.id.iv_select_agree).isSelected = !show
        }

        RxUtils.doubleClick(findViewById(R.id.tv_get_sms), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (!isInternetAvailable()) {
                    showToastOnUiThread("网络连接失败")
                    return
                }
                // A phone counts as valid only when it has exactly 11 characters and isValidPhone
                // accepts it.
                if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 || !isValidPhone(findViewById<EditText>(R.id.et_phone).text.toString())) {
                    showToastOnUiThread("请输入正确的手机号码")
                    return
                }
                // Checked after validation, so the error toasts still show during a countdown, but
                // no second request is sent.
                if (!canSMS) return

                val params: MutableMap<String, Any> = mutableMapOf()
                params.put("reqAppSource", "mtxjC")
                params.put("deviceId", DeviceUtils.getUniqueDeviceId())
                mViewModel.getSMS(
                    params,
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    "login"
                )
                // Starts the countdown: the immediate message turns 60 into 59 and sets canSMS
                // false, then one tick per second follows until it reaches 0.
                time = 60
                handler.sendEmptyMessage(TIME_MESSAGE)
                // Moves the cursor to the code field once the request has gone out.
                findViewById<EditText>(R.id.et_sms).requestFocus()
            }
        })

        RxUtils.doubleClick(findViewById(R.id.tv_btn), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (!checkAgree()) return
                if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 || !isValidPhone(findViewById<EditText>(R.id.et_phone).text.toString())) {
                    showToastOnUiThread("请输入正确的手机号码")
                    return
                }
                // The code must be exactly 4 characters as typed; unlike checkBtnEable, this
                // length check does not trim.
                if (findViewById<EditText>(R.id.et_sms).text.toString().length != 4) {
                    showToastOnUiThread("请输入正确的验证码")
                    return
                }
                val params: MutableMap<String, Any> = mutableMapOf()
                // Reads the value that a successful phone login writes back from the token's
                // jiguangId.
                params.put("jiguangId", SPUtils.getInstance().getString("registration_id"))
                params.put("deviceId", DeviceUtils.getUniqueDeviceId())
                params.put("reqAppSource", "mtxjC")
                mViewModel.login(
                        params,
                        findViewById<EditText>(R.id.et_phone).text.toString(),
                        findViewById<EditText>(R.id.et_sms).text.toString()
                )
            }
        })

        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Either field changing re-runs the enable check, so the login button tracks both
                // inputs.
                checkBtnEable()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<EditText>(R.id.et_sms).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkBtnEable()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Ends the resend countdown, which would otherwise tick on for the closed screen.
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userBeanMsg: UserBeanMsg) {
        // Tag 11 is what startObserve posts after storeWechatUser reports a bound account.
        if (userBeanMsg.tag == 11) {
            // Posted before finishing, so screens waiting on this tag learn of the sign-in.
            EventBus.getDefault().post(MTFromLoginMsg(fromTag))
            finish()
        }
    }

    // The WeChat code of a sign-in started on this screen (WXEntryActivity posts it).
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(s: MTMessageLoginEvent) {
        MTWechartLogin.wechatLogin(mViewModel, s)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MTFromLoginMsg) {
        // Events carrying another screen's tag are ignored, so only logins started for the same
        // fromTag close this screen.
        if (msg.tag == fromTag) {
            finish()
        }
    }

    /**
     * Shows the agreement toast when the box is unticked and returns the box state, so callers
     * just return on false.
     */
    fun checkAgree(): Boolean {
        if (!findViewById<ImageView>(R.id.iv_select_agree).isSelected) {
            showToastOnUiThread("登录需要同意用户协议")
        }
        return findViewById<ImageView>(R.id.iv_select_agree).isSelected
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_login_phone
    }

    override fun initD() {
    }

    override fun initVM(): CDLoginViewModelMT {
        return getViewModel<CDLoginViewModelMT>()
    }

    override fun startObserve() {
        mViewModel?.let { viewModel ->
            // A bound WeChat account is signed in through onEvent(UserBeanMsg); one without a
            // phone goes to phone binding with loginFromTag.
            viewModel.tokenLiveData.observe(this) {
                if (MTWechartLogin.storeWechatUser(this, it, loginFromTag)) {
                    EventBus.getDefault().post(UserBeanMsg(11))
                }
            }
            viewModel.loginTokenLiveData.observe(this, Observer {

                // A null token is ignored and the screen stays open.
                it?.let {
                    // Caches the token in memory and persists the token, push id and phone for
                    // later launches.
                    UserCache.getInstance().tokenBean = it
                    SPUtils.getInstance().put("access_token", it.token)
                    SPUtils.getInstance().put("registration_id", it.jiguangId)
                    MmkvUtil.set("phone", it.phone)

                    EventBus.getDefault().post(MTFromLoginMsg(fromTag))

                    // Clears the flag under this key before the screen closes.
                    MmkvUtil.set("isShowLogin", false)
                    finish()
                }
            })
        }
    }

    /**
     * Enables the login button only for a trimmed 11-character valid phone and a trimmed
     * 4-character code; for example, 11 digits with a 3-digit code leaves it disabled.
     */
    private fun checkBtnEable() {
        var phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        var sms = findViewById<EditText>(R.id.et_sms).text.toString().trim()
        if (phone.length == 11 && isValidPhone(phone) && sms.length == 4) {
            findViewById<TextView>(R.id.tv_btn).isEnabled = true
            findViewById<TextView>(R.id.tv_btn).setTextColor(Color.parseColor("#FFFFFF"))

        } else {
            findViewById<TextView>(R.id.tv_btn).isEnabled = false
            findViewById<TextView>(R.id.tv_btn).setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    // Counts the SMS resend delay down once per second and updates the button text.
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TIME_MESSAGE -> {
                    // Decrements before checking, so time 1 becomes 0 and ends the countdown on
                    // that tick.
                    time--
                    if (time > 0) {
                        canSMS = false
                        sendEmptyMessageDelayed(TIME_MESSAGE, 1000)
                        findViewById<TextView>(R.id.tv_get_sms).text = "重新获取（" + time + "s）"
                        findViewById<TextView>(R.id.tv_get_sms)
                            .setTextColor(Color.parseColor("#999999"))
                    } else {
                        canSMS = true
                        // Clears any queued tick so the finished countdown cannot fire again.
                        removeCallbacksAndMessages(null)
                        findViewById<TextView>(R.id.tv_get_sms).text = "重新获取"
                        findViewById<TextView>(R.id.tv_get_sms)
                            .setTextColor(Color.parseColor("#286FFF"))
                    }
                }
            }
        }
    }
}
