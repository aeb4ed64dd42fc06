/*
 * Runs the main screen, where four bottom tabs share one fragment container and a centre button
 * opens the camera activity. Each tab's fragment is created the first time its tab is chosen.
 * After that it is only hidden or shown, so one instance per tab lives for the activity's
 * lifetime. Every tab click hides all existing fragments, resets every tab's look, then adds or
 * shows the chosen fragment, highlights its tab and commits once. User data is fetched on every
 * resume, on a VIP-open event, and on tab switches only after a three-minute gap. Each fetch
 * updates UserCache, the VIP flags, the stored token and a login flag, then posts an update event.
 */
package com.ly.camera.beautifulher.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import com.talrevo.base.yuts.YMmkvUtils
import com.talrevo.base.ywall.ybean.YWallMsg
import com.talrevo.base.YSky
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.bean.MTMessageEvent
import com.ly.camera.beautifulher.dialogutils.LoginNowDialog
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.camera.HomeCameraActivity
import com.ly.camera.beautifulher.ui.diary.DiaryFragment
import com.ly.camera.beautifulher.ui.home.HomeFragment
import com.ly.camera.beautifulher.ui.home.MineFragment
import com.ly.camera.beautifulher.ui.start.ConstellationFragmentHLWC
import com.ly.camera.beautifulher.util.AppRomutils
import com.ly.camera.beautifulher.util.AuthService
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.SPUtils
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.gyf.immersionbar.ImmersionBar
import app.login.user.UserCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 首页：底部四个 Tab 加中间的相机入口。
 */
class MainActivity : MTBaseActivity() {
    /**
     * onDestroy removes every callback and message queued on this handler.
     */
    val handler = Handler()



    /**
     * Queues a hide for each tab fragment created so far on the caller's transaction. A null field
     * means that fragment was never added, so it is skipped. This method commits nothing, so the
     * caller must commit. It also runs the throttled user refresh, so any tab switch may start a
     * network request.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (mConstellationFragmentHLWC != null) {
            transaction.hide(mConstellationFragmentHLWC!!)
        }
        if (mDiaryFragment != null) {
            transaction.hide(mDiaryFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
        regularRefreshUser()
    }

    /**
     * Time of the last back press that showed the exit prompt. Starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private var firstTime = 0L
    /**
     * Set at creation and after each refresh made by regularRefreshUser. The getUser call from
     * onResume does not move it.
     */
    var lastTime = 0L
    var isbz = false

    /**
     * Removes any fragments the manager already holds, each in its own committed transaction, then
     * adds the home fragment and highlights tab one. homeFragment must already be non-null, which
     * initV ensures before calling this.
     */
    private fun setDefaultFragment() {
        // 先移除已有的 Fragment
        val frags = supportFragmentManager.fragments
        frags.takeIf { it.isNotEmpty() }?.forEach {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.homeFragment, homeFragment!!)
        transaction.commit()
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_txt_selected))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.xau)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
    }

    /**
     * Each field stays null until its tab is first chosen, except home, which initV creates. From
     * then on the same instance is shown or hidden, so its state survives tab switches.
     */
    private var homeFragment: HomeFragment? = null
    private var mConstellationFragmentHLWC: ConstellationFragmentHLWC? = null
    private var mDiaryFragment: DiaryFragment? = null
    private var mineFragment: MineFragment? = null
    private var loginNowDialog: LoginNowDialog? = null
    override fun setLayoutId() = R.layout.activity_main

    override fun initV(savedInstanceState: Bundle?) {
        // Registration here is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.statusBarColor(R.color.toast)
        immersionBar.init()
        loadTime = System.currentTimeMillis()
        // Created before setDefaultFragment, which dereferences it with !!.
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        setDefaultFragment()
        // Clicking the tab that is already selected does nothing. Otherwise all fragments are
        // hidden and every tab is reset before this tab is highlighted, which leaves exactly one
        // tab selected.
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) {
                return@setOnClickListener
            }
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true, 0.2f)
            immersionBar.init()
            if (homeFragment == null) {
                homeFragment = HomeFragment()
                transaction.add(R.id.homeFragment, homeFragment!!)
            } else {
                transaction.show(homeFragment!!)
            }
            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_txt_selected))
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.xau)
            findViewById<LinearLayout>(R.id.ll_one).isSelected = true
            transaction.commit()
        }

        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) {
                return@setOnClickListener
            }
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true, 0.2f)
            immersionBar.init()
            // The first visit adds the fragment to the shared container, and later visits only
            // show the hidden instance, so no second copy is stacked.
            if (mConstellationFragmentHLWC == null) {
                mConstellationFragmentHLWC = ConstellationFragmentHLWC()
                transaction.add(R.id.homeFragment, mConstellationFragmentHLWC!!)
            } else {
                transaction.show(mConstellationFragmentHLWC!!)
            }
            findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.tab_txt_selected))
            findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.xa0)
            findViewById<LinearLayout>(R.id.ll_two).isSelected = true
            transaction.commit()
        }
        // Opens a separate activity instead of switching fragments, so the current tab selection
        // stays as it is.
        findViewById<ImageView>(R.id.ll_center).setOnClickListener {
            startActivity(Intent(this, HomeCameraActivity::class.java))
        }

        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_three).isSelected) {
                return@setOnClickListener
            }
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true, 0.2f)
            immersionBar.init()
            if (mDiaryFragment == null) {
                mDiaryFragment = DiaryFragment()
                transaction.add(R.id.homeFragment, mDiaryFragment!!)
            } else {
                transaction.show(mDiaryFragment!!)
            }
            findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.tab_txt_selected))
            findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.xakt)
            findViewById<LinearLayout>(R.id.ll_three).isSelected = true
            transaction.commit()
        }


        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_four).isSelected) {
                return@setOnClickListener
            }
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true, 0.2f)
            immersionBar.init()
            if (mineFragment == null) {
                mineFragment = MineFragment()
                transaction.add(R.id.homeFragment, mineFragment!!)
            } else {
                transaction.show(mineFragment!!)
            }
            findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.tab_txt_selected))
            findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.xawd)
            findViewById<LinearLayout>(R.id.ll_four).isSelected = true
            transaction.commit()
        }
        // Runs on a plain background thread so setup on the main thread is not blocked, and the
        // result is not used here.
        Thread { AuthService.getAuth() }.start()
    }

    override fun initD() {
    }

    /**
     * Returns all four tabs to their unselected look by clearing the selection flags, setting the
     * unselected text colour and swapping each icon. The tab listeners call this before
     * highlighting the chosen tab.
     */
    private fun updateDefault() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false

        findViewById<LinearLayout>(R.id.ll_four).isSelected = false

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.skytext_selctor))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.skytext_selctor))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.skytext_selctor))

        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.skytext_selctor))

        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.xak)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.xa)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.xah)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.xam)
    }


    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis() //获取当前时间
        // Exiting takes two presses within two seconds. With presses at 10000 ms and 11500 ms the
        // gap is 1500, so the activity finishes. With presses at 10000 ms and 12500 ms the gap is
        // 2500, so the prompt shows again and the window restarts. A gap of exactly 2000 ms also
        // finishes, because the test is strictly greater.
        if (currentTime - firstTime > 1000 * 2) {   //如果 两次按键时间间隔大于2秒，则不退出
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = currentTime //更新firstTime
        } else {
            finish()
        }
    }

    // 不调用父类实现，不保存 Fragment 状态
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the three-minute window at creation, so tab switches in the first three minutes
        // do not fetch the user.
        lastTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(wallMsg: YWallMsg) {
        // Only messages whose req equals 222 are handled. The analytics event name depends on what
        // AppRomutils.isDomestic reports.
        if (wallMsg.req == 222) {
            isbz = false
            if (AppRomutils.isDomestic(this)) {
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }


    fun toThreeFrag() {
    }

    override fun onResume() {
        super.onResume()
        // Fetches user data each time the activity returns to the foreground, with no throttle.
        getUser()
    }


    var loadTime = 0L
    fun regularRefreshUser() {
        // Fetches only when at least 180000 ms have passed since lastTime. With lastTime at 0, a
        // call at 179999 returns early, while a call at 180000 fetches and moves lastTime to now.
        // lastTime moves when the request is launched, whether or not it succeeds.
        if (System.currentTimeMillis() - lastTime < 3 * 60 * 1000) {
            return
        } else {
            getUser()
            lastTime = System.currentTimeMillis()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(messageEvent: MTMessageEvent) {
        // Only vip_open_success causes a fetch, and every other event is ignored.
        when (messageEvent.event) {
            "vip_open_success" -> getUser()

        }
    }

    @Suppress("VIRTUAL_MEMBER_HIDDEN") // android-all shows the SDK-hidden ContextWrapper.getUser()
    fun getUser() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["appSource"] = "mtxjC"
        val uniqueDeviceId: String = DeviceUtils.getUniqueDeviceId()
        map["reqimei"] = uniqueDeviceId
        val accessToken = SPUtils.getInstance().getString("access_token")
        // A stored access_token takes precedence. The token held in UserCache is sent only when
        // none is stored, and no token key is sent if both are empty.
        if (!accessToken.isNullOrEmpty()) {
            val keyAccessToken = SPUtils.getInstance().getString("access_token")
            map["token"] = keyAccessToken
        } else if (UserCache.getInstance().tokenBean != null) {
            val token = UserCache.getInstance().tokenBean.token
            if (token != null && token.isNotEmpty()) {
                map["token"] = token.toString()
            }
        }
        // unionSite is sent only when a non-empty aidReportChannel is stored.
        val unionSite = YMmkvUtils.getString("aidReportChannel", "")
        if (unionSite != null && unionSite.isNotEmpty()) {
            val aidReportChannel = YMmkvUtils.getString("aidReportChannel", "")
            map["unionSite"] = aidReportChannel
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = MTRetrofitClient(NEW_URL).service.getToken(map)
                // Any other code or null data leaves all cached state unchanged, as do exceptions
                // caught below.
                if (result.code == 200 && result.data != null) {
                    val tokenBean = result.data
                    UserCache.getInstance().tokenBean = tokenBean
                    // Any non-zero isVip counts as VIP.
                    if (tokenBean.isVip != 0) {
                        YSky.setYVip(true)
                    } else {
                        YSky.setYVip(false)
                    }
                    YSky.setYVipTime(tokenBean.firstOpenVipTimeStamp)
                    // Persisting the token lets the next getUser call send it ahead of the
                    // UserCache copy.
                    SPUtils.getInstance().put("access_token", tokenBean.token)
                    // Posted from the IO thread. Subscribers declared with ThreadMode.MAIN, such
                    // as the ones in this class, receive it on the main thread.
                    EventBus.getDefault().post(MTMessageEvent(event = "update_user_date"))
                    val phone = tokenBean.phone
                    // isShowLogin becomes true when phone is null or empty, and false when a phone
                    // is present.
                    MmkvUtil.set("isShowLogin", !(phone != null && phone.isNotEmpty()))
                }
            } catch (e: Exception) {
                // 请求失败时忽略异常
            }
        }
    }
}
