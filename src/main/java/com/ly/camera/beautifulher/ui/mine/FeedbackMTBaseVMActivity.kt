/*
 * Collects feedback text and an optional phone number and sends them as an MTFeedback through
 * fetchFeedback on the view model. The screen closes when feedbackLiveData emits. The request runs
 * in lifecycleScope, so it ends with the activity. Any exception shows a network toast and leaves
 * the screen open to try again.
 */
package com.ly.camera.beautifulher.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.camera.update.coroutine.fetchFeedback
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTFeedback
import com.ly.camera.beautifulher.model.FeedbackViewModelMT
import com.ly.camera.beautifulher.ui.base.MTBaseVMActivity
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.util.ToastUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 问题反馈: the text and an optional phone number go to the server; a stored answer closes the
 * screen.
 */
class FeedbackMTBaseVMActivity : MTBaseVMActivity<FeedbackViewModelMT>() {

    /**
     * Koin supplies the view model.
     */
    override fun initVM(): FeedbackViewModelMT = getViewModel()

    override fun setLayoutId(): Int = R.layout.activity_feedback

    override fun initV(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<TextView>(R.id.tv_title).text = "问题反馈"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_submit), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Trimmed, so text of only spaces counts as empty and nothing is sent.
                val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
                if (content.isEmpty()) {
                    ToastUtils.showShort("请输入反馈内容")
                    return
                }
                // The phone is trimmed and sent even when empty; it is not validated here.
                val bean = MTFeedback("mtxjC", content, findViewById<EditText>(R.id.et_phone).text.toString().trim())
                lifecycleScope.launch {
                    try {
                        mViewModel.fetchFeedback(bean)
                    } catch (e: Exception) {
                        ToastUtils.showShort("网络请求错误，请检查网络状态")
                    }
                }
            }
        })
    }

    override fun initD() {
    }

    override fun startObserve() {
        // Any emission counts as success, whatever value it carries.
        mViewModel.feedbackLiveData.observe(this) {
            ToastUtils.showShort("提交成功")
            finish()
        }
    }
}
