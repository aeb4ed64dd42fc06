/*
 * Runs a verification-code screen that binds a phone number to a WeChat login identified by a
 * uuid. initV reads the phone, uuid and fromTag from the launching intent, requests a code through
 * the view model and starts a resend countdown on a main-looper handler. When the code view is
 * filled, checkSMS sends the code with device identifiers. On success it stores the returned token
 * and VIP state, posts an MTFromLoginMsg and closes. The countdown state in time and canSMS is
 * shared by the handler, getSMS and the resend click.
 */
package com.ly.camera.beautifulher.ui.login

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.login.ext.setOnClickAction
import app.login.ext.showToastOnUiThread
import app.login.user.UserCache
import com.talrevo.base.YSky
import com.talrevo.base.ybuts.SPUtils
import com.talrevo.base.ybuts.SpanUtils
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTFromLoginMsg
import com.ly.camera.beautifulher.bean.UserBeanMsg
import com.ly.camera.beautifulher.bean.WxAuthBindMobileRequest
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.ui.base.MTBaseVMActivity
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.view.sms.VerifyCodeView
import com.ly.camera.beautifulher.vm.CDLoginViewModelMT
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MTSMSActivity : MTBaseVMActivity<CDLoginViewModelMT>() {
    override fun setLayoutId(): Int {
        return R.layout.activity_sms;
    }
    var launch: Job?=null
    var phone: String = "";
    var wxLoginUuid: String = "";
    /**
     * Defaults to 0 when the intent has no extra, and is handed back unchanged in MTFromLoginMsg
     * after a successful bind.
     */
    var fromTag=0;
    /**
     * The device identifiers go in params and the code, phone and uuid go in the request body. The
     * request runs in a Main-dispatcher coroutine, so the toasts and finish() run on the UI
     * thread.
     */
    fun checkSMS( code: String){
        val params: MutableMap<String, Any> = mutableMapOf()
        val registration_id =
            SPUtils.getInstance().getString("registration_id");
        params.put("jiguangId", registration_id)
        val uniqueID = DeviceUtils.getUniqueDeviceId()
        params.put("deviceId", uniqueID)

        val map: MutableMap<String, Any> = mutableMapOf()
        map.put("verifyCode", code)
        map.put("mobile", phone)
        map.put("uuid", wxLoginUuid)

        val body = WxAuthBindMobileRequest()
        body.verifyCode = code
        body.mobile = phone
        body.uuid = wxLoginUuid
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val httpResp = MTRetrofitClient(NEW_URL).service.wxAuthBindMobile(params,body)
                // Success needs both code 200 and non-null data. Any other response shows the
                // server's message and keeps the screen open, so the user can retry.
                if (httpResp.code == 200 && httpResp.data != null) {
                    UserCache.getInstance().tokenBean = httpResp.data
                    SPUtils.getInstance().put("access_token", httpResp.data.token)
                    // Overwrites the registration id read at the start of this method with the one
                    // the server returns.
                    SPUtils.getInstance().put("registration_id", httpResp.data!!.jiguangId)
                    MmkvUtil.set("phone",phone)
                    // isVip is numeric, and any nonzero value counts as VIP.
                    YSky.setYVip(httpResp.data.isVip != 0)
                    YSky.setYVipTime(httpResp.data.firstOpenVipTimeStamp)
                    MmkvUtil.set("isShowLogin", false)
                    EventBus.getDefault().post(MTFromLoginMsg(fromTag))
                    finish()
                } else {
                    showToastOnUiThread( httpResp.message)
                }
        } catch (e: Exception) {
            showToastOnUiThread("网络请求错误，请检查网络状态")
        }
        }

    }

    /**
     * Each tick decrements time before showing it. After getSMS sets 60, the first tick shows 59,
     * and the 60th tick reaches 0 and ends the countdown.
     */
    var time = 60
    /**
     * Starts false, so resend clicks do nothing until the first countdown finishes.
     */
    var canSMS = false
    val TIME_MESSAGE = 1
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TIME_MESSAGE -> {
                    time--
                    if (time > 0) {
                        canSMS = false
                        sendEmptyMessageDelayed(TIME_MESSAGE, 1000)
                        findViewById<TextView>(R.id.tv_sms_time).text =
                            time.toString() + "S后重新发送"
                        findViewById<TextView>(R.id.tv_sms_time).setTextColor(Color.parseColor("#999999"))
                    } else {
                        canSMS = true
                        // Drops any queued tick, so no later message can restart the countdown.
                        removeCallbacksAndMessages(null)
                       findViewById<TextView>(R.id.tv_sms_time).text =
                            "重新获取验证码"
                        findViewById<TextView>(R.id.tv_sms_time).setTextColor(Color.parseColor("#F991E2"))

                    }
                }
            }
        }
    }


    /**
     * Passes "bindWx" to the view model as the code purpose. It resets time to 60 before the
     * immediate first tick, so each resend restarts the full countdown.
     */
    fun getSMS(){
        val map: MutableMap<String, Any> = mutableMapOf()
        map.put("reqAppSource","mtxjC")
        val uniqueID = DeviceUtils.getUniqueDeviceId()
        map.put("deviceId", uniqueID)

        mViewModel.getSMS(map,  phone, "bindWx")
        time = 60
        handler.sendEmptyMessage(TIME_MESSAGE)

    }

    override fun startObserve() {
    }

    override fun initVM(): CDLoginViewModelMT {
        return getViewModel<CDLoginViewModelMT>()
    }

    override fun initV(savedInstanceState: Bundle?) {
        // Registering requires at least one @Subscribe method, which onEvent provides. This
        // registration is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this)
       val phoneStr:String = intent.getStringExtra("phone")?:""
        phone=phoneStr
        val wxLoginUuidStr :String= intent.getStringExtra("wxLoginUuid") ?:""
        wxLoginUuid=wxLoginUuidStr
        fromTag = intent.getIntExtra("fromTag", 0)

        // The first countdown message is queued on the main looper. It runs only after initV
        // returns, when the views looked up by the handler exist.
        getSMS()
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        SpanUtils.with(findViewById(R.id.tv_phone))
            .append("验证码已发送至 ").append("+86 "+phone)
            .setForegroundColor(Color.parseColor("#F991E2"))
            .create()
        // The listener receives the complete code string, and every full entry sends a new bind
        // request.
        findViewById<VerifyCodeView>(R.id.et_sms).setOnAllFilledListener {
            checkSMS( it)
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Clicks during the countdown are ignored because canSMS is false until time reaches 0.
        findViewById<TextView>(R.id.tv_sms_time).setOnClickListener { setOnClickAction({
            if (canSMS){
                getSMS()
            }
        }, it) }
    }

    override fun initD() {


    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Ends the resend countdown, which would otherwise tick on for the closed screen.
        handler.removeCallbacksAndMessages(null)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userBeanMsg: UserBeanMsg) {
            userBeanMsg.tag
    }

}
