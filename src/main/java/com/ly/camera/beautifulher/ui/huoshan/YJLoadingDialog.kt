/*
 * Shows a loading dialog with the dialog_yj_loading layout and the LoadingDialogStyle theme,
 * centred and sized to its content. Neither the back key nor a touch outside dismisses it, so
 * whoever shows it must also dismiss it.
 */
package com.ly.camera.beautifulher.ui.huoshan

import com.ly.camera.beautifulher.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

class YJLoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_yj_loading)
        setCanceledOnTouchOutside(false)
        setCancelable(false) //屏蔽手机返回键
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT //高度
        initView()
    }

    private fun initView() {

    }
}
