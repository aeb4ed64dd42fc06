/*
 * Sells a membership. initD asks the view model for the price list and the barrage, and the
 * observers fill the price row and the danmu view. The open button calls pay with the chosen price
 * and payment type. An order reply sets orderPlaced and hands off to the payment SDK. Membership
 * is then confirmed only by checkPaid, which refetches the user from the server after the PayTask
 * returns and on every resume. Back shows a retention dialog once, unless the user has paid or no
 * price is known, and leave opens MainActivity when this is the task root.
 */
package com.ly.camera.beautifulher.ui.vip

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.ext.showToastOnUiThread
import com.alipay.sdk.app.PayTask
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.adapter.MTBannerVipImageAdapter
import com.ly.camera.beautifulher.adapter.VipPriceAdapter
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.bean.MTBannerBean
import com.ly.camera.beautifulher.bean.MTMessageEvent
import com.ly.camera.beautifulher.bean.PayPrice
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.dialogutils.VipOpenSuccessDialog
import com.ly.camera.beautifulher.dialogutils.VipRetainDialog
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.base.MTBaseVMActivity
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.util.pay.WXPayUtil
import com.ly.camera.beautifulher.view.danmuSingle.DanmuView
import com.ly.camera.beautifulher.vm.VipViewModelMT
import com.talrevo.base.YSky
import com.talrevo.base.ybuts.SPUtils
import com.youth.banner.Banner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 开通会员：价格（支付配置）、轮播、弹幕，支付宝或微信支付；是否已付以服务端用户信息为准
 */
class MTVipOpenConfirmActivity : MTBaseVMActivity<VipViewModelMT>() {
    /**
     * Built in initV; the pay-config observer gives it its list.
     */
    lateinit var priceAdapter: VipPriceAdapter
    /**
     * Null until the price list arrives or a price is tapped; without it, pay does nothing and
     * back leaves at once.
     */
    var selectPrice: PayPrice? = null
    // 1 支付宝 2 微信
    var payType = 1
    // 已下单未确认开通：回到本页时查询
    var orderPlaced = false
    /**
     * Set before the retention dialog shows, so a second back press leaves directly.
     */
    var retainShown = false
    /**
     * Set only by a confirmed checkPaid; after that, back leaves without the retention dialog.
     */
    var paid = false

    override fun setLayoutId(): Int {
        return R.layout.activity_vip_open_confirm
    }

    override fun initVM(): VipViewModelMT {
        return getViewModel<VipViewModelMT>()
    }

    override fun initV(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // The three banners share the same data.json and images paths and differ only in their
        // picture.
        val banners = listOf(R.mipmap.icon_vip_banner_one, R.mipmap.icon_vip_banner_two, R.mipmap.icon_vip_banner_three)
            .map { MTBannerBean(it, "vip_banner/data.json", "vip_banner/images", 0) }
        findViewById<Banner<MTBannerBean, MTBannerVipImageAdapter>>(R.id.banner_vip)
            .addBannerLifecycleObserver(this)
            .setAdapter(MTBannerVipImageAdapter(banners))
        priceAdapter = VipPriceAdapter(this)
        priceAdapter.setOnItemClick(object : VipPriceAdapter.OnItemClick {
            override fun onClickEvent(payPrice: PayPrice) {
                selectPrice = payPrice
            }
        })
        findViewById<RecyclerView>(R.id.rv_vip_price).apply {
            layoutManager = LinearLayoutManager(this@MTVipOpenConfirmActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = priceAdapter
        }
        findViewById<android.view.View>(R.id.ll_pay_ali).setOnClickListener { choosePayType(1) }
        findViewById<android.view.View>(R.id.ll_pay_wx).setOnClickListener { choosePayType(2) }
        // Type 1 is preselected, so payType and the two icons agree from the start.
        choosePayType(1)
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_vip_open), object : RxUtils.OnEvent {
            override fun onEventClick() {
                pay()
            }
        })
    }

    /**
     * payType and the icons' selected states change together; pay reads payType to choose the
     * order call.
     */
    fun choosePayType(type: Int) {
        payType = type
        findViewById<ImageView>(R.id.iv_pay_ali).isSelected = type == 1
        findViewById<ImageView>(R.id.iv_pay_wx).isSelected = type == 2
    }

    /**
     * A new map on every call, so pay can add priceId without touching other requests. The token
     * is left out when none is stored.
     */
    fun commonParams(): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["appSource"] = "mtxjC"
        map["reqimei"] = DeviceUtils.getUniqueDeviceId()
        val token = SPUtils.getInstance().getString("access_token")
        if (!token.isNullOrEmpty()) {
            map["token"] = token
        }
        return map
    }

    override fun initD() {
        mViewModel.getPayConfig(commonParams())
        mViewModel.getBarrage(commonParams())
    }

    override fun startObserve() {
        mViewModel.payConfigLiveData.observe(this) {
            val list = it.priceList
            // An empty or missing list leaves the adapter and selectPrice as they were.
            if (!list.isNullOrEmpty()) {
                // Any selection flag from the server is cleared and the first price selected, so
                // the row and selectPrice agree.
                list.forEach { price -> price.isSelect = false }
                list[0].isSelect = true
                selectPrice = list[0]
                priceAdapter.setList(list)
            }
        }
        mViewModel.barrageLiveData.observe(this) {
            // A null data list adds nothing.
            it.data?.let { list -> findViewById<DanmuView>(R.id.danmu_vip).addDanmuList(list) }
        }
        mViewModel.aliPayLiveData.observe(this) {
            // Marked before the SDK runs, so onResume also checks the server when the user comes
            // back.
            orderPlaced = true
            lifecycleScope.launch {
                // payV2 blocks, so it runs on the IO dispatcher; its result is discarded and the
                // server check decides.
                withContext(Dispatchers.IO) { PayTask(this@MTVipOpenConfirmActivity).payV2(it.orderInfo, true) }
                // Runs back on the main dispatcher once withContext returns.
                checkPaid()
            }
        }
        mViewModel.wechatLiveData.observe(this) {
            // The WXPayUtil flow returns no result here; the check happens in onResume when the
            // user comes back.
            orderPlaced = true
            WXPayUtil.getInstance().pay(this, it)
        }
        mViewModel.orderLiveData.observe(this) {
            // A null message falls back to the generic order-failed toast.
            showToastOnUiThread(it ?: "下单失败")
        }
    }

    fun pay() {
        val item = selectPrice ?: return
        val map = commonParams()
        // Sent as a string: id 3 becomes "3".
        map["priceId"] = item.id.toString()
        if (payType == 1) {
            mViewModel.aliPay(map)
        } else {
            mViewModel.wechatPay(map)
        }
    }

    override fun onResume() {
        super.onResume()
        // After an order, every return asks the server; orderPlaced resets only on a confirmed
        // membership.
        if (orderPlaced) {
            checkPaid()
        }
    }

    /** 刷新用户：已是会员则显示开通成功，否则提示未开通 */
    fun checkPaid() {
        lifecycleScope.launch {
            try {
                // getToken on NEW_URL reloads the user with the common parameters; the request
                // runs on the IO dispatcher.
                val result = withContext(Dispatchers.IO) { MTRetrofitClient(NEW_URL).service.getToken(commonParams()) }
                val bean = result.data
                // Membership counts only when code is 200, data is present and isVip is not 0;
                // anything else shows the unpaid toast.
                if (result.code == 200 && bean != null && bean.isVip != 0) {
                    orderPlaced = false
                    paid = true
                    YSky.setYVip(true)
                    YSky.setYVipTime(bean.firstOpenVipTimeStamp)
                    // The returned token replaces the stored access_token that commonParams sends.
                    SPUtils.getInstance().put("access_token", bean.token)
                    // Other screens learn of the opening through this EventBus event.
                    EventBus.getDefault().post(MTMessageEvent(event = "vip_open_success"))
                    showSuccess(bean)
                } else {
                    showToastOnUiThread("支付未完成，会员未开通")
                }
            } catch (e: Exception) {
                showToastOnUiThread("网络连接失败")
            }
        }
    }

    fun showSuccess(bean: TokenBean) {
        // vipEndTime falls back to an empty string.
        val dialog = VipOpenSuccessDialog(this, selectPrice, bean.vipEndTime ?: "")
        dialog.setOpenListener(object : VipOpenSuccessDialog.VipSuccessListener {
            override fun success() {
                dialog.dismiss()
                // Confirming the success dialog leaves the screen.
                leave()
            }
        })
        dialog.show()
    }

    override fun onBackPressed() {
        val item = selectPrice
        // Leaves at once when the dialog was already shown, no price is known or membership is
        // confirmed.
        if (retainShown || item == null || paid) {
            leave()
            return
        }
        retainShown = true
        val dialog = VipRetainDialog(this, item)
        dialog.setOpenListener(object : VipRetainDialog.VipOpenListener {
            override fun pay() {
                dialog.dismiss()
                // The retention dialog's pay starts the same order flow as the open button.
                this@MTVipOpenConfirmActivity.pay()
            }

            override fun leave() {
                dialog.dismiss()
                this@MTVipOpenConfirmActivity.leave()
            }
        })
        dialog.show()
    }

    /** 关闭本页；从启动页、引导页直接进入时回到首页 */
    fun leave() {
        // When nothing lies below this screen, MainActivity is started first so that finishing
        // does not empty the task.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
