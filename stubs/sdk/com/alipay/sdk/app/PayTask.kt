// Stand-in for the Alipay client SDK's PayTask (billing), which no registry serves: a payment is
// never made here, every call comes back as cancelled (6001) and the order stays unpaid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "result" to "", "memo" to "用户中途取消")
}
