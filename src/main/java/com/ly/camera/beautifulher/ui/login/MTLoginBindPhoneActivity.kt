/*
 * Takes a phone number, checks it with isValidPhone and opens MTSMSActivity with the number, the
 * received wxLoginUuid and its fromTag. The screen stays on the back stack and closes only when an
 * MTFromLoginMsg carrying the same tag arrives over EventBus. It registers in initV and
 * unregisters in onDestroy.
 */
package com.ly.camera.beautifulher.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.login.ext.isValidPhone
import app.login.ext.showToastOnUiThread
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTFromLoginMsg
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 微信登录未绑定手机：输入手机号，到 MTSMSActivity 收验证码完成绑定
 */
class MTLoginBindPhoneActivity : MTBaseActivity() {
    /**
     * Identifies the flow that opened this screen; 0 when the extra is missing. Only messages with
     * this same tag close it.
     */
    var fromTag = 0

    override fun setLayoutId(): Int {
        return R.layout.activity_login_bind_phone
    }

    override fun initV(savedInstanceState: Bundle?) {
        // Registered here so the closing event can arrive while MTSMSActivity is on top.
        EventBus.getDefault().register(this)
        fromTag = intent.getIntExtra("fromTag", 0)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_btn).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            if (!isValidPhone(phone)) {
                showToastOnUiThread("请输入正确的手机号码")
            } else {
                // wxLoginUuid is passed on as received, null if it was never given; this screen
                // does not finish here.
                startActivity(
                    Intent(this, MTSMSActivity::class.java)
                        .putExtra("phone", phone)
                        .putExtra("wxLoginUuid", intent.getStringExtra("wxLoginUuid"))
                        .putExtra("fromTag", fromTag)
                )
            }
        }
    }

    override fun initD() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs finish on the UI thread whatever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MTFromLoginMsg) {
        if (msg.tag == fromTag) {
            finish()
        }
    }
}
