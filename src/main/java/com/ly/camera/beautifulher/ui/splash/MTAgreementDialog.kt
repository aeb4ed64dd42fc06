/*
 * Builds a non-cancelable dialog whose agreement text carries two tappable phrases. Each phrase
 * opens a web page through MTH5Helper with a stored link key and a page title. The user must press
 * Agree or Decline; each dismisses the dialog before calling the callback. The shown dialog is
 * also returned to the caller.
 */
package com.ly.camera.beautifulher.ui.splash

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.webview.MTH5Helper

/**
 * The first-run agreement: Agree and Decline hand back to the splash, which stores consent or
 * closes the app.
 */
object MTAgreementDialog {

    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    fun showAgreementDialog(activity: Activity, callBack: AgreementCallBack): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_agreement)
        // Back presses and outside taps cannot close it, so one of the two buttons must be
        // pressed.
        dialog.setCancelable(false)
        val content = activity.getString(R.string.agreement_content)
        val text = SpannableString(content)
        // Both labels must appear exactly in agreement_content; only the first occurrence of each
        // is linked.
        link(activity, text, content, "《用户协议》", "user_agreement", "用户协议")
        link(activity, text, content, "《隐私政策》", "privacy_agreement", "隐私政策")
        val tvContent = dialog.findViewById<TextView>(R.id.tv_agreement_content)
        tvContent.text = text
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        dialog.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dialog.dismiss()
            callBack.onAgree()
        }
        dialog.findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            dialog.dismiss()
            // Decline reports through onDelay.
            callBack.onDelay()
        }
        dialog.show()
        return dialog
    }

    private fun link(activity: Activity, text: SpannableString, content: String, label: String, key: String, title: String) {
        // The span covers the label from its first index: if the label is found at 10, its six
        // characters span 10 to 16.
        val start = content.indexOf(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MTH5Helper.showWeb(activity, key, title, 0)
            }
        }, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
