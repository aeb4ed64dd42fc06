/*
 * Helpers for the login flow. They read or fetch the stored ak/sk keys, wire click lambdas,
 * request a token with shared device and channel parameters, and route users to the phone login
 * screen. They also check phone numbers, show toasts and map membership types to labels. A token
 * request runs on the IO dispatcher and stores its result in both UserCache and SPUtils before
 * posting an EventBus event. Every failure path reports through showToastOnUiThread.
 */
package app.login.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.talrevo.base.ybuts.SPUtils
import com.talrevo.base.ybuts.ThreadUtils
import com.talrevo.base.yuts.YMmkvUtils
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.app.MTMyApplication
import com.ly.camera.beautifulher.bean.MTMessageEvent
import com.ly.camera.beautifulher.ui.login.MTLoginPhoneActivity
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

import common.auth.core.AuthInfoCallback
import common.auth.core.AuthSdk
import app.login.user.UserCache
import org.jetbrains.anko.internals.AnkoInternals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@JvmField
var flag = 0

/**
 * Runs onKeysReady immediately only when both ak and sk are stored and non-empty. Otherwise keys
 * are requested, and onKeysReady runs only after the callback stores them.
 */
fun Activity.ensureAccessKeys(onKeysReady: (() -> Unit)?) {
    val ak = MmkvUtil.getString("ak")
    if (!ak.isNullOrEmpty()) {
        val sk = MmkvUtil.getString("sk")
        if (!sk.isNullOrEmpty()) {
            onKeysReady?.invoke()
            return
        }
    }

    AuthSdk.initAuth("mtxjC", false, "YOUR_APP_SECRET", object : AuthInfoCallback() {
        override fun zijieInfro(ak: String?, sk: String?) {
            // The keys are written before onKeysReady runs, so a later call takes the early-return
            // path above.
            MmkvUtil.set("ak", ak)
            MmkvUtil.set("sk", sk)
            onKeysReady?.invoke()
        }
    })
}

fun setOnClickAction(onClickAction: (View) -> Unit, view: View?) {
    onClickAction(view as View)
}

/**
 * Each click hands the clicked view to the top-level setOnClickAction, which passes it on to the
 * lambda.
 */
fun View.setOnClickAction(onClickAction: (View) -> Unit) = setOnClickListener { setOnClickAction(onClickAction, it) }

fun Activity.bindViews(view: ViewGroup) {
}

fun buildCommonParams() {
    val requestParams: MutableMap<String, Any> = mutableMapOf()
    requestParams["appSource"] = "mtxjC"
    // 添加额外参数
    val deviceId = DeviceUtils.getUniqueDeviceId()
    // The map always carries appSource and reqimei. A token is added only if one of the two stores
    // holds a non-empty value, and the SPUtils value wins over UserCache.
    requestParams["reqimei"] = deviceId
    val stringToken = SPUtils.getInstance().getString("access_token")
    // 任意一个token不为空
    if (!stringToken.isNullOrEmpty()) {
        requestParams["token"] = SPUtils.getInstance().getString("access_token")
    } else if (UserCache.getInstance().tokenBean != null) {
        val token = UserCache.getInstance().tokenBean!!.token
        if (!token.isNullOrEmpty()) {
            requestParams["token"] = UserCache.getInstance().tokenBean!!.token.toString()
        }
    }

    // With the empty default, a channel that was never saved leaves unionSite out of the request.
    val unionSite = YMmkvUtils.getString("aidReportChannel", "")
    if (!unionSite.isNullOrEmpty()) {
        requestParams["unionSite"] = YMmkvUtils.getString("aidReportChannel", "")
    }

    // 使用IO线程执行网络请求
      CoroutineScope(Dispatchers.IO).launch {
          try {
              // A new client is built for each request, and the call returns to the caller before
              // the request finishes.
              val response =
                  MTRetrofitClient(NEW_URL).getService().getToken(requestParams)
              // Only a 200 code with non-null data updates both token stores and posts the refresh
              // event. Other answers and failed requests end with a toast.
              if (response.code == 200 && response.data != null) {
                  val data = response.data
                  // The cache and preferences are updated before the event is posted, so
                  // subscribers reading the token see the new value.
                  UserCache.getInstance().tokenBean = data
                  SPUtils.getInstance().put("access_token", data.token)
                  EventBus.getDefault().post(MTMessageEvent(event = "update_user_date"))
              } else {
                  showToastOnUiThread(response.message)
              }
          } catch (e: Exception) {
              // Any exception thrown inside the try, including one from handling the response,
              // ends with this generic toast.
              showToastOnUiThread("网络请求错误，请检查网络状态")
          }
      }
}

// 返回true表示无需跳转登录页
fun FragmentActivity.redirectToLoginIfNeeded(fromTag: Int = 0,onLoginSuccess: (() -> Unit)? = null): Boolean {

    // The flag defaults to true, so the login screen opens until something stores false. fromTag
    // goes with it as an intent extra.
    if (MmkvUtil.getBoolean("isShowLogin", true)) {
        AnkoInternals.internalStartActivity(this, MTLoginPhoneActivity::class.java, arrayOf("fromTag" to fromTag))
        return false
    }
    return true
}

fun isValidPhone(mobiles: String?): Boolean {
    return try {
        // For example, "13812345678" matches because it has 11 digits, starts with 1 and has 3–9
        // second. "12812345678" fails. A null input makes matcher throw, and the catch returns
        // false.
        val p = Pattern.compile("^1[3-9]\\d{9}$")
        val m = p.matcher(mobiles)
        m.matches()
    } catch (e: Exception) {
        false
    }
}


fun showToastOnUiThread(str: String) {
    // Toasts must be shown on the main thread, and the application context lets this work without
    // an activity.
    ThreadUtils.runOnUiThread {
        Toast.makeText(MTMyApplication.getContext(), str, Toast.LENGTH_LONG).show()
    }
}

fun getMembershipName(type: Int): String {
    // Types 2, 4 and any unlisted value fall back to the same label as type 1.
    return when (type) {
       0 -> "1小时试用"
        1 -> "永久会员"
        3 -> "年度会员"
        5 -> "季度会员"
        else -> "永久会员"
    }
}
