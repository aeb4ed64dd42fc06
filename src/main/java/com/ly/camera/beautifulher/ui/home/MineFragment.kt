/*
 * Builds the "Mine" tab: a header showing login and VIP state, plus a four-column grid of service
 * entries whose clicks open screens, web pages, an update check or a VIP trial request. Setup
 * registers the fragment on EventBus and creates the adapter; later, login messages and user or
 * VIP events trigger setVipStatus and initService so the header and grid match the cached user.
 * Every branch reads UserCache.getInstance().tokenBean, so a missing token bean counts as not
 * logged in and not VIP. The trial and update requests run in coroutines on the main dispatcher
 * and drop any exception without feedback.
 */
package com.ly.camera.beautifulher.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.account.base.login.LoginHelper
import app.login.user.UserCache
import com.talrevo.base.YSky
import com.google.gson.Gson
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.bean.MTFromLoginMsg
import com.ly.camera.beautifulher.bean.MTMessageEvent
import com.ly.camera.beautifulher.bean.MTUpdateInfoBean
import com.ly.camera.beautifulher.bean.MTUpdateRequest
import com.ly.camera.beautifulher.bean.ServiceBean
import com.ly.camera.beautifulher.dialogutils.BindAccountTipDialog
import com.ly.camera.beautifulher.dialogutils.MTNewVersionDialog
import com.ly.camera.beautifulher.dialogutils.VipTrySuccessDialog
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.base.MTBaseVMFragment
import com.ly.camera.beautifulher.ui.mine.AboutUsMTBaseActivity
import com.ly.camera.beautifulher.ui.mine.OnlineServiceActivity
import com.ly.camera.beautifulher.ui.mine.PermissSettingActivity
import com.ly.camera.beautifulher.ui.mine.PrivacyActivity
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import com.ly.camera.beautifulher.ui.webview.MTH5Helper
import com.ly.camera.beautifulher.util.AppSizeUtils
import com.ly.camera.beautifulher.util.AppUtils
import com.ly.camera.beautifulher.util.ChannelUtil
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.SizeUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.util.ToastUtils
import com.ly.camera.beautifulher.util.isInternetAvailable
import com.ly.camera.beautifulher.vm.VipViewModelMT

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.support.v4.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MineFragment : MTBaseVMFragment<VipViewModelMT>()  {

    // 服务列表数据
    private lateinit var adapter: MineAdapter

    //会员功能提示弹窗
    private var vipTrialDialog: VipTrySuccessDialog? = null
    // 未登录状态提示弹窗
    private var mBindAccountTipDialog: BindAccountTipDialog? = null

    // 版本升级弹窗
    private var versionDialogWn: MTNewVersionDialog? = null
    override fun setLayoutResId(): Int = R.layout.fragment_mine

    override fun initFData() {
       initService()
    }

    override fun initFView() {

        // Both steps act on the same top bar; it is set visible after its padding is adjusted.
        StatusBarUtil.setPaddingSmart(requireActivity(), fv(R.id.ll_top))
        fv<LinearLayout>(R.id.ll_top).visibility = View.VISIBLE

        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration.
        EventBus.getDefault().register(this)
        adapter = MineAdapter()
        fv<RecyclerView>(R.id.rv_service).layoutManager = GridLayoutManager(requireActivity(), 4)
        fv<RecyclerView>(R.id.rv_service).adapter = adapter

        // Only loginStatus 0 starts login; a null token bean gives null, not 0, so tapping the
        // avatar then does nothing.
        RxUtils.doubleClick(fv<AppCompatImageView>(R.id.iv_avatar), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if(UserCache.getInstance().tokenBean?.loginStatus ==0) {
                    LoginHelper.start(requireActivity(), 1, null, 2)
                }
            }
        })
        RxUtils.doubleClick(fv<TextView>(R.id.btn_new_open),object :RxUtils.OnEvent{
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), MTVipOpenConfirmActivity::class.java))
            }

        })

        //登录状态检查
        showBindAccountTipDialog()
    }

    /**
     * Rebuilds the grid from scratch on each call, so repeated calls never duplicate entries. The
     * visible labels are also the keys MineAdapter switches on when an item is clicked, so
     * changing a label here means changing the matching branch there.
     */
    fun initService() {
        list.clear()
        list.add(ServiceBean("联系客服", R.mipmap.icon_mine_kf))
        list.add(ServiceBean("协议政策", R.mipmap.icon_mine_xy))
        // The permission entry is added only when YSky.isYMarker() returns true.
        if (YSky.isYMarker()) {
            list.add(ServiceBean("权限设置", R.mipmap.icon_mine_permiss))
        }
        list.add(ServiceBean("关于我们", R.mipmap.icon_mine_about_us))
        list.add(ServiceBean("版本升级", R.mipmap.icon_mine_version))
        list.add(ServiceBean("个人清单", R.mipmap.icon_mine_service))
        list.add(ServiceBean("第三方SDK", R.mipmap.detailed_list_ic))
        //会员试用入口：仅在尚未领取过试用会员时显示
        val appVersionCode = AppUtils.getAppVersionCode()
        // The trial entry needs a non-null token bean and a null or empty claimVipTime. The
        // getYIsShow() check applies only when the version code is not 1. For example, with
        // version code 1 and no claimVipTime the entry appears whatever getYIsShow() returns; with
        // version code 5 it appears only if getYIsShow() is false.
        val isChecked = (appVersionCode != 1 && !YSky.getYIsShow() && UserCache.getInstance().tokenBean != null
                && UserCache.getInstance().tokenBean?.claimVipTime.isNullOrEmpty())
                || (AppUtils.getAppVersionCode() == 1 && UserCache.getInstance().tokenBean != null
                && UserCache.getInstance().tokenBean?.claimVipTime.isNullOrEmpty())
        if (isChecked) {
            list.add(ServiceBean("会员试用", R.mipmap.mt_icon_vip))
        }
        // The list is handed to the adapter and followed by a full data refresh, so every cell is
        // bound again.
        adapter.setList(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * 设置VIP用户状态
     */
    private fun setVipStatus() {
        // isVip 3 is checked first and gets the expired look. It shows no renew button or expiry
        // row and pulls the service panel up to a 115dp top margin.
        if (UserCache.getInstance().tokenBean?.isVip==3) {
            fv<ImageView>(R.id.iv_vip_bg).setImageResource(R.mipmap.icon_vip_expire_bg)
            fv<TextView>(R.id.btn_new_open).visibility = View.GONE
            fv<ImageView>(R.id.iv_vip_tag).visibility = View.VISIBLE
            fv<ImageView>(R.id.iv_vip_tag).setImageResource(R.mipmap.icon_expire)
            fv<LinearLayout>(R.id.ly_vip_expire).visibility = View.GONE
            val layoutParams =
                fv<LinearLayout>(R.id.ll_mine_service).layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = SizeUtils.dp2px(115f)
            fv<LinearLayout>(R.id.ll_mine_service).layoutParams = layoutParams
        } else if (UserCache.getInstance().tokenBean != null && UserCache.getInstance().tokenBean?.isVip != 0) {//VIP用户
            fv<ImageView>(R.id.iv_vip_bg).setImageResource(R.mipmap.icon_vip_title_bg)
            val layoutParams =
                fv<LinearLayout>(R.id.ll_mine_service).layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = SizeUtils.dp2px(140f)
            fv<LinearLayout>(R.id.ll_mine_service).layoutParams = layoutParams
            fv<TextView>(R.id.btn_new_open).visibility = View.VISIBLE
            fv<TextView>(R.id.btn_new_open).text = "去续费"
            fv<LinearLayout>(R.id.ly_vip_expire).visibility = View.VISIBLE
            fv<ImageView>(R.id.iv_vip_tag).visibility = View.VISIBLE
            fv<ImageView>(R.id.iv_vip_tag).setImageResource(R.mipmap.icon_getting)
            // Shows the first 10 characters of vipEndTime and falls back to claimVipTime only when
            // vipEndTime is null. Either string must be at least 10 characters long, or substring
            // throws.
            UserCache.getInstance().tokenBean?.vipEndTime?.let {
                fv<TextView>(R.id.tv_vip_expire).text = it.substring(0, 10)
            }?:let {
                UserCache.getInstance().tokenBean?.claimVipTime?.let {
                    fv<TextView>(R.id.tv_vip_expire).text = it!!.substring(0, 10)
                }
            }
        } else { //非VIP用户
            fv<ImageView>(R.id.iv_vip_bg).setImageResource(R.mipmap.icon_vip_bg)
            val layoutParams =
                fv<LinearLayout>(R.id.ll_mine_service).layoutParams as RelativeLayout.LayoutParams
            // Unlike the other two branches, the changed params are not assigned back to the view
            // here.
            layoutParams.topMargin = SizeUtils.dp2px(140f)

            fv<TextView>(R.id.btn_new_open).visibility = View.VISIBLE
            fv<TextView>(R.id.btn_new_open).text = "开通VIP"
            fv<ImageView>(R.id.iv_vip_tag).visibility = View.GONE
            fv<LinearLayout>(R.id.ly_vip_expire).visibility = View.GONE

        }
        // Only loginStatus 1 shows the user's own name and avatar. Any other value, or a null
        // token bean, shows the login prompt and the default avatar.
        if(UserCache.getInstance().tokenBean?.loginStatus == 1) {
            UserCache.getInstance().tokenBean?.nickname?.let{
                fv<TextView>(R.id.tv_username).text = it
            }
            UserCache.getInstance().tokenBean?.headPicture?.let {
                Glide.with(this).load(it).into(fv<AppCompatImageView>(R.id.iv_avatar))
            }
        }else{
            fv<TextView>(R.id.tv_username).text ="点击头像登录"
            Glide.with(this).load(R.mipmap.icon_avatar_default).into(fv<AppCompatImageView>(R.id.iv_avatar))
        }
    }
    // 检查是否是否绑定账户提醒
    fun showBindAccountTipDialog() {
        // The tip is shown only when all three hold: the user is not logged in (loginStatus 0),
        // the "isNotTip" flag in MMKV is false, and isVip is not 0. A null token bean fails the
        // first test, so nothing is shown.
        if ((UserCache.getInstance().tokenBean?.loginStatus ==0 && !MmkvUtil.getBoolean("isNotTip")&&
                    UserCache.getInstance().tokenBean?.isVip != 0)  ) {
            if (this.mBindAccountTipDialog==null){
                mBindAccountTipDialog = BindAccountTipDialog(requireActivity())
            }
            this.mBindAccountTipDialog?.setOpenListener(object : BindAccountTipDialog.VipSuccessListener {
                override fun success() {
                    LoginHelper.start(requireActivity(), 1, null, 2)
                }
            })
            this.mBindAccountTipDialog?.show()
        }
    }

    /**
     * Inner class, so its click handlers can call the fragment's requireActivity, startActivity
     * and tryVipAction.
     */
    inner class MineAdapter : BaseQuickAdapter<ServiceBean, BaseViewHolder>(R.layout.mine_item_list) {
        override fun convert(
            holder: BaseViewHolder,
            item: ServiceBean
        ) {
            holder.setText(R.id.tv_name, item.name)
            holder.setImageResource(R.id.iv_img, item.img)
            // A new listener is set on every bind, replacing the one left from recycling. Labels
            // not matched below do nothing.
            holder.itemView.setOnClickListener {
                when (item.name) {
                    "个人清单" -> {
                        MTH5Helper.showWeb(requireActivity(),"detailed_list_agreement",
                            "个人信息清单")
                    }
                    "会员试用" -> {
                        // Stops before any request when there is no connection and shows a toast
                        // instead.
                        if (!isInternetAvailable()) {
                            ToastUtils.showShort("网络请求错误，请检查网络状态")
                            return@setOnClickListener
                        }
                        tryVipAction()
                    }
                    "联系客服" -> {
                        startActivity(Intent(requireActivity(), OnlineServiceActivity::class.java))
                    }
                    "第三方SDK" -> {
                        MTH5Helper.showWeb(requireActivity(),"sdk_list_agreement",
                            "第三方SDK")
                    }
                    "版本升级" -> {
                        val bean = MTUpdateRequest()
                        bean.appSource = "mtxjC"
                        bean.channelName = ChannelUtil.getChannel(requireActivity())
                        bean.configKey = "version_message_info"
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                val response = MTRetrofitClient(NEW_URL).service.getUpdate(bean)
                                // A null data payload is treated as "already up to date".
                                if (response.data == null) {
                                    ToastUtils.showShort("您已是最新版本")
                                    return@launch
                                }
                                // configValue holds JSON text. Gson returns null for a null
                                // string, and the infoBean check below covers that case.
                                val infoBean =
                                    Gson().fromJson(response.data!!.configValue, MTUpdateInfoBean::class.java)

                                // Status 1 with a usable versionId compares the installed version
                                // name with the server's. If status is 1 but infoBean or versionId
                                // is null, no message is shown at all.
                                if (response.data!!.status == 1) {
                                    if (infoBean != null && infoBean.versionId != null) {
                                        if (AppSizeUtils.isUpdata(AppUtils.getAppVersionName(), infoBean.versionId!!)) {
                                            // versionBody, downloadUrl and mustUpdate are
                                            // force-unwrapped. If any is null, the
                                            // NullPointerException goes to the catch below and no
                                            // dialog or toast appears.
                                            versionDialogWn = MTNewVersionDialog(
                                                requireActivity(),
                                                infoBean.versionId!!,
                                                infoBean.versionBody!!,
                                                infoBean.downloadUrl!!,
                                                infoBean.mustUpdate!!
                                            )
                                            versionDialogWn?.show()
                                        } else {
                                            ToastUtils.showShort("您已是最新版本")
                                        }
                                    }

                                } else {
                                    ToastUtils.showShort("您已是最新版本")
                                }
                            } catch (e: Exception) {
                                // 请求失败时不提示
                            }
                        }
                    }
                    "权限设置" -> {
                        startActivity(
                            Intent(
                                requireActivity(),
                                PermissSettingActivity::class.java
                            )
                        )
                    }
                    "关于我们" -> {
                        startActivity<AboutUsMTBaseActivity>()
                    }
                    "协议政策" -> {
                        // Request code 100 is what onActivityResult checks before refreshing the
                        // grid and the header.
                        startActivityForResult(
                            Intent(requireActivity(), PrivacyActivity::class.java),
                            100
                        )
                    }
                }
            }
        }

    }
    /**
     * Declared after the methods that use it, but property initializers run when the fragment is
     * constructed, so it exists before initService runs.
     */
    private var list:MutableList<ServiceBean> = ArrayList()
    //去试用功能
    private fun tryVipAction() {
        // LinkedHashMap keeps the insertion order, so appSource always comes before token.
        val params: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        params["appSource"] = "mtxjC"
        // The token is added only when it is non-null and non-empty.
        if (UserCache.getInstance().tokenBean!=null && UserCache.getInstance().tokenBean!!.token!=null&& UserCache.getInstance().tokenBean!!.token!!.isNotEmpty()) {
            params["token"] = UserCache.getInstance().tokenBean!!.token.toString()
        }
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The second argument is the token put into a string. With no token in the map it
                // becomes the four-letter text "null", not an empty value.
                val response = MTRetrofitClient(NEW_URL).service.tryVip(params, "${params["token"]}")
                if (response.code == 200) {//开通成功
                    // This fragment is itself subscribed, so this post also runs the
                    // vip_open_success branch of onEvent. That refreshes the header and the grid,
                    // and re-checks the bind tip.
                    EventBus.getDefault().post(MTMessageEvent(event = "vip_open_success"))
                    if (vipTrialDialog == null) {
                        vipTrialDialog =
                            VipTrySuccessDialog(requireActivity(), response.data)
                    }
                    vipTrialDialog?.setOnClickEvent(object : VipTrySuccessDialog.OnClickEvent {
                        override fun onVipTrial() {
                            // The cast assumes the host activity is MainActivity; any other host
                            // throws ClassCastException inside the listener.
                            val activity = (requireActivity() as MainActivity)
                            activity.getUser()
                            showBindAccountTipDialog()
                        }

                    })
                    vipTrialDialog!!.show()
                } else {
                    // Any code other than 200 shows the server's message as a toast.
                    ToastUtils.showShort(response.message)
                }
            } catch (e: Exception) {
                // 请求失败时不提示
            }
        }
    }
    /**
     * Resolves VipViewModelMT through Koin's getViewModel.
     */
    override fun initVM(): VipViewModelMT {
        return getViewModel()
    }

    override fun startObserve() {

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MTFromLoginMsg) {
        // Tags -1 and 1 both refresh the header; any other tag is ignored.
        when (msg.tag) {
            -1 -> {
                setVipStatus()
            }
            1 -> {
                setVipStatus()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: MTMessageEvent) {
        // Both known events refresh the header and rebuild the grid. Only a successful VIP opening
        // also re-checks the bind-account tip.
        when (eventBean.event) {
            "update_user_date" -> {//更新用户信息
                setVipStatus()
                initService()
            }
            "vip_open_success" -> {//开通vip成功通知刷新
                setVipStatus()
                initService()
                showBindAccountTipDialog()

            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-checks the bind tip each time the tab is shown again after being hidden.
        if (!hidden)
            showBindAccountTipDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the policy screen started with code 100 refreshes both the
        // grid and the header.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            initFData()
            setVipStatus()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header follows the cached user after returning from login
        // or payment screens.
        setVipStatus()
    }

}
