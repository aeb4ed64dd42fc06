/*
 * A privacy settings screen that opens the privacy policy and user agreement pages and lets the
 * user revoke the agreement, log out, or delete the account. initV wires each row through
 * RxUtils.doubleClick to a dialog. Confirming a dialog either schedules mGoUnlockTask on a
 * main-looper Handler or starts an IO coroutine that calls the remote service. On a 200 response,
 * the stored phone, token, user cache, shared preferences and VIP state are reset,
 * MTFromLoginMsg(-1) is posted on EventBus, and the activity finishes. Deleting the account takes
 * two confirmations: DeleteDialog mode 0, then mode 1.
 */
package com.ly.camera.beautifulher.ui.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.talrevo.base.YSky
import com.talrevo.base.yuts.YIActivityUtil
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.bean.MTFromLoginMsg
import com.ly.camera.beautifulher.dialogutils.CommonWarningDialog
import com.ly.camera.beautifulher.dialogutils.DeleteDialog
import com.ly.camera.beautifulher.dialogutils.DeleteUserDialog
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.webview.MTH5Helper
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.SPUtils
import com.ly.camera.beautifulher.util.SharedPreUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.util.isInternetAvailable
import app.login.ext.buildCommonParams
import app.login.ext.showToastOnUiThread
import app.login.user.UserCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PrivacyActivity : MTBaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_privacy
    }

    /**
     * Nothing is prepared here; all view setup and click wiring happens in initV.
     */
    override fun initD() {

    }

    override fun initV(bundle: Bundle?) {
        val mClPrivacyHead = findViewById<RelativeLayout>(R.id.cl_privacy_head)
        StatusBarUtil.setPaddingSmart(this, mClPrivacyHead)
        val mAgreementCose = findViewById<ImageView>(R.id.iv_agreement_close)
        // The close icon only finishes the activity; the other rows below use the same doubleClick
        // and OnEvent wiring.
        RxUtils.doubleClick(mAgreementCose, object : RxUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
        val mRlYs = findViewById<RelativeLayout>(R.id.rl_ys)
        RxUtils.doubleClick(mRlYs, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Opens the web page keyed "privacy_agreement" with its title. The rl_xy row does
                // the same with "user_agreement".
                MTH5Helper.showWeb(this@PrivacyActivity,"privacy_agreement", "隐私政策", 0)
            }
        })
        val mRlXy = findViewById<RelativeLayout>(R.id.rl_xy)
        RxUtils.doubleClick(mRlXy, object : RxUtils.OnEvent {
            override fun onEventClick() {
                MTH5Helper.showWeb(this@PrivacyActivity,"user_agreement", "用户协议", 0)
            }
        })
        val mRlDeleteUser = findViewById<RelativeLayout>(R.id.rl_delete_user)
        RxUtils.doubleClick(mRlDeleteUser, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The elvis result is discarded and only the assignment matters, so the dialog is
                // built on the first tap and reused afterwards. The sure listener is set again on
                // every tap, replacing the earlier one.
                deleteUserDialog
                    ?: DeleteUserDialog(this@PrivacyActivity).also { deleteUserDialog = it }
                deleteUserDialog?.setSureListen(object : DeleteUserDialog.OnClickListen {
                    override fun onClickSure() {

                        Toast.makeText(
                            this@PrivacyActivity,
                            "已撤销协议，3s后将自动退出应用",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The activity stays open during the 3000 ms delay. If this is confirmed
                        // twice, two runs are queued, but the first run clears the handler's
                        // pending callbacks, so the second one is dropped.
                        mHandler2.postDelayed(mGoUnlockTask, 3000)
                    }
                })
                deleteUserDialog?.show()
            }
        })
        val mRlDelete = findViewById<RelativeLayout>(R.id.rl_delete)
        RxUtils.doubleClick(mRlDelete, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // First step of account deletion. Agreeing here does not call the server; it only
                // opens the mode-1 dialog from showUnRegistAccoutTwo.
                unRegistAccountDialog
                    ?: DeleteDialog(this@PrivacyActivity, 0).also { unRegistAccountDialog = it }
                unRegistAccountDialog?.setSurekListen(object : DeleteDialog.OnClickListen {
                    override fun onClickAgree() {
                        showUnRegistAccoutTwo()
                    }
                })
                unRegistAccountDialog?.show()
            }
        })
        val mTvExitAccount = findViewById<TextView>(R.id.tv_exit_login)
        // Delete and logout are shown only when tokenBean exists and loginStatus is 1. A null
        // tokenBean or any other status hides both.
        if (UserCache.getInstance().tokenBean != null && UserCache.getInstance().tokenBean?.loginStatus == 1) {
            mRlDelete.visibility = View.VISIBLE
            mTvExitAccount.visibility = View.VISIBLE
        } else {
            mRlDelete.visibility = View.GONE
            mTvExitAccount.visibility = View.GONE
        }
        RxUtils.doubleClick(mTvExitAccount, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val exitDialog = CommonWarningDialog(
                    this@PrivacyActivity,
                    "退出后不会删除任何历史数据，下次登录依然可以使用本账号"
                )
                exitDialog.setOnSureClickListence(object : CommonWarningDialog.OnSureClickListence {
                    override fun sure() {
                        // The logout request carries appSource, the device id as reqimei, and the
                        // stored access token. The token is an empty string if none was saved.
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params["appSource"] = "mtxjC"
                        val deviceId: String = DeviceUtils.getUniqueDeviceId()
                        params["reqimei"] = deviceId
                        val token: String =
                            SPUtils.getInstance().getString("access_token", "")
                        params["token"] = token
                        // When offline, no request is sent and only a toast appears.
                        if (isInternetAvailable()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    val api = MTRetrofitClient(NEW_URL).service
                                    val response = api.outAccount(params)
                                    // On success the response's token bean replaces the stored
                                    // token and UserCache, instead of clearing them as deletion
                                    // does. VIP becomes true for any nonzero isVip; for example,
                                    // isVip 0 gives false.
                                    if (response.code == 200) {
                                        MmkvUtil.set("phone", "")
                                        SPUtils.getInstance().put(
                                            "access_token",
                                            response.data.token
                                        )
                                        UserCache.getInstance().tokenBean =
                                            response.data
                                        EventBus.getDefault().post(MTFromLoginMsg(-1))
                                        SharedPreUtils.getInstance().clearAllData()
                                        MmkvUtil.set("isShowLogin", true)
                                        YSky.setYVip(
                                            response.data.isVip != 0
                                        )
                                        YSky.setYVipTime(response.data.firstOpenVipTimeStamp)
                                        // The caller gets RESULT_OK for a logout, whereas account
                                        // deletion returns code 1000.
                                        setResult(RESULT_OK)
                                        finish()
                                    } else {
                                        // A non-200 code shows the server's message, and any
                                        // thrown exception shows its text. In both cases the
                                        // activity stays open.
                                        showToastOnUiThread(response.message)
                                    }
                                } catch (e: Exception) {
                                    showToastOnUiThread("${e.toString()}")
                                }
                            }
                        } else {
                            showToastOnUiThread("网络连接失败")
                        }
                    }
                })
                exitDialog.show()
            }
        })
    }

    /**
     * Created on first use and kept, so later taps reuse the same instance.
     */
    var deleteUserDialog: DeleteUserDialog? = null

    /**
     * Holds the first-step deletion dialog (mode 0).
     */
    var unRegistAccountDialog: DeleteDialog? = null

    /**
     * Holds the second-step deletion dialog (mode 1), created lazily in showUnRegistAccoutTwo.
     */
    var unRegistAccountDialogTwo: DeleteDialog? = null

    /**
     * Final confirmation before the account is deleted on the server. The token is read through
     * the base library's SPUtils, not the app's util SPUtils used for logout.
     */
    fun showUnRegistAccoutTwo() {
        unRegistAccountDialogTwo ?: DeleteDialog(this, 1).also {
            unRegistAccountDialogTwo = it
        }
        unRegistAccountDialogTwo?.setSurekListen(object : DeleteDialog.OnClickListen {
            override fun onClickAgree() {
                // 获取 token
                val mtToken = com.talrevo.base.ybuts.SPUtils.getInstance()
                    .getString("access_token", "")
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val api = MTRetrofitClient(NEW_URL).service
                        val response = api.postLogoutAccount(mtToken)
                        // Called on both the response path and the exception path.
                        dismissProgressDialog()
                        // Only code 200 clears local state. Any other code leaves the account data
                        // in place and shows response.message.
                        if (response.code == 200) {
                            showToastOnUiThread("注销账户成功")

                            MmkvUtil.set("phone", "")
                            com.talrevo.base.ybuts.SPUtils.getInstance().put("access_token", "")
                            UserCache.getInstance().tokenBean = null
                            EventBus.getDefault().post(MTFromLoginMsg(-1))
                            SharedPreUtils.getInstance().clearAllData()
                            // Returns result code 1000 with the activity's own intent. The stored
                            // token is emptied and tokenBean is set to null, so the user is left
                            // logged out. VIP is reset to false with time 0, and buildCommonParams
                            // runs before finish.
                            setResult(1000, intent)
                            MmkvUtil.set("isShowLogin", true)
                            YSky.setYVip(false)
                            YSky.setYVipTime(0L)
                            buildCommonParams()
                            finish()
                        } else {
                            showToastOnUiThread(response.message)
                        }
                    } catch (e: Exception) {
                        // 显示错误信息
                        dismissProgressDialog()
                        showToastOnUiThread(e.toString())
                    }
                }
            }
        })

        unRegistAccountDialogTwo?.show()
    }

    /**
     * Runs on the main looper, so mGoUnlockTask executes on the UI thread after the delay.
     */
    var  mHandler2 = Handler(Looper.getMainLooper())
    /**
     * Revokes the agreement: pending handler work is cancelled, the permission flag becomes 0L,
     * agreement_status in "app_config" and person_p become false, and SharedPreUtils data is
     * cleared. Every tracked activity is then closed through popAllActivity.
     */
    val mGoUnlockTask = Runnable {
        // 销毁倒计时跳转任务
        mHandler2.removeCallbacksAndMessages(null)
        // 重设权限标记为拒绝
       MmkvUtil.set("permission", 0L)
        //撤销协议
        SPUtils.getInstance("app_config").put("agreement_status", false)
        MmkvUtil.set("person_p", false)
        SharedPreUtils.getInstance().clearAllData()
        // 关闭所有的已开启页面
        YIActivityUtil.getInstance().popAllActivity()

    }
}
