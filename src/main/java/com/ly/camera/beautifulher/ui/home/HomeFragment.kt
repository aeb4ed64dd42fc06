/*
 * The fragment runs a home screen made of a rotating banner and a set of tiles, each tied to a
 * numeric code. Codes 1, 4, 6, 8 and 9 go straight to FunctionalDisplayActivity. Codes 10 to 15
 * first pass through checkAndRequestPermission, which calls toEditType on grant to open a picture
 * screen. setImageUrls rebuilds the banner list when the view is set up, on every resume and every
 * time the fragment is unhidden, so the VIP entry follows the cached user. The banner and the
 * Lottie animations are started, paused and cancelled in step with the fragment lifecycle.
 */
package com.ly.camera.beautifulher.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.adapter.MTBannerImageAdapter
import com.ly.camera.beautifulher.bean.MTBannerBean
import com.ly.camera.beautifulher.dialogutils.MTPermissionsTipDialog
import com.ly.camera.beautifulher.ui.base.MTBaseFragment
import com.ly.camera.beautifulher.ui.camera.ChoosePictureMTBaseActivity
import com.ly.camera.beautifulher.ui.camera.SelectPictureMTBaseVMActivity
import com.ly.camera.beautifulher.ui.edit.StickerWatermarkActivity
import com.ly.camera.beautifulher.ui.huoshan.ac.FunctionalDisplayActivity
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.PermissionUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import io.reactivex.internal.functions.Functions
import com.tbruyelle.rxpermissions2.RxPermissions
import app.login.user.UserCache

/**
 * 主页
 */
open class HomeFragment : MTBaseFragment() {

    /**
     * Holds the last dialog built by showPermissionDialog; each call replaces it with a new
     * instance.
     */
    private var wmPermissionsDialog: MTPermissionsTipDialog? = null

    private var homeBanner: Banner<MTBannerBean, MTBannerImageAdapter>? = null
    private var bannerAdapter: MTBannerImageAdapter? = null
    /**
     * The adapter is built with this same list object, and setImageUrls clears and refills it in
     * place rather than assigning a new list.
     */
    private var imageUrls: MutableList<MTBannerBean> = mutableListOf()
    /**
     * Both storage permissions are requested together through the spread in RxPermissions.request
     * and checked together by PermissionUtil.isGran.
     */
    val ss: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    /**
     * The type code is passed unchanged to toEditType. The stored flag is set before any result
     * arrives, so the system prompt is shown at most once while that flag stays stored. Later taps
     * only check the permissions and fall back to the settings dialog.
     */
    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission(type: Int) {
        // 是否已请求过存储权限
        if (!MmkvUtil.getBoolean("isHomeFragmentReqPer")) {
            // 首次请求权限，设置标记为已请求
            MmkvUtil.set("isHomeFragmentReqPer", true)
            val rxPermission = RxPermissions(this)
            // Both non-granted branches show the same dialog. The error, completion and
            // subscription slots use RxJava's stock placeholder functions, so no error is handled
            // here.
            rxPermission.request(*ss).subscribe({
                if (it.granted) {
                    toEditType(type)
                } else if (it.denied) {
                    // 用户已经拒绝权限，再次询问或提示用户手动设置
                    showPermissionDialog()
                } else {
                    // 用户拒绝权限，并勾选了“不再询问”
                    showPermissionDialog()
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        } else {
            //非首次
            if (PermissionUtil.isGran(ss, requireActivity())) {
                // 检查权限是否均已经授予
                toEditType(type)
            } else {
                // 权限未授予，提示用户手动设置权限
                showPermissionDialog()
            }
        }
    }

    private fun setImageUrls() {
        imageUrls.clear()
        val session = UserCache.getInstance()
        // The safe call yields null when tokenBean is null, and null != 3, so the VIP entry is
        // shown. For example, a null token gives 4 banner items with the Lottie visible, while a
        // value of 3 gives 3 items with it hidden.
        if (session.tokenBean?.isVip() != 3) {
            // 会员状态不为3时展示VIP横幅
            imageUrls.add(
                MTBannerBean(R.mipmap.bg_banner_vip, "", "", 0)
            )
            // The Lottie VIP button is shown or hidden in step with the VIP banner entry.
            requireView().findViewById<LottieAnimationView>(R.id.lottie_home_vip).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.lottie_home_vip).visibility =
                View.GONE
        }
        // The last constructor argument becomes the viewType that the banner click listener
        // dispatches on. Here the values 1, 8 and 6 match the codes later passed to
        // toFunctionalDisplayActivity.
        imageUrls.add(
            MTBannerBean(
                R.mipmap.bg_banner_one, "banner_rxmhf/data.json",
                "banner_rxmhf/images", 1
            )
        )
        imageUrls.add(
            MTBannerBean(
                R.mipmap.bg_banner_two, "banner_znbm/data.json",
                "banner_znbm/images", 8
            )
        )
        imageUrls.add(
            MTBannerBean(
                R.mipmap.bg_banner_three, "banner_lzpxf/data.json",
                "banner_lzpxf/images", 6
            )
        )
    }

    override fun initFView() {
        setImageUrls()
        // This is an unchecked cast. The view with this id in fragment_home must be a Banner, or
        // the cast throws.
        homeBanner = requireView().findViewById<View>(R.id.banner_home_top) as Banner<MTBannerBean, MTBannerImageAdapter>
        // The adapter shares imageUrls, so later refreshes mutate the list it already holds before
        // setDatas is called.
        bannerAdapter = MTBannerImageAdapter(imageUrls)
        homeBanner?.apply {
            // The observer is registered on the hosting activity's lifecycle, not the fragment's
            // view lifecycle.
            addBannerLifecycleObserver(requireActivity())
            setBannerRound(20f)  //围角度数
            setIndicator(RectangleIndicator(requireActivity())) //指示器
            setAdapter(bannerAdapter)
            // The banner waits 4000 ms between pages.
            setLoopTime(4000L)//轮播间隔
            // viewType 0 is the VIP entry. 1, 8 and 6 open the feature screen with the same code,
            // and any other value is ignored. position is not used.
            setOnBannerListener { data, position ->
                if (data.viewType == 0) {
                    startActivity(
                        Intent(requireActivity(), MTVipOpenConfirmActivity::class.java)
                    )
                } else if (data.viewType == 1 ||
                    data.viewType == 8 ||
                    data.viewType == 6
                ) {
                    toFunctionalDisplayActivity(data.viewType)
                }
            }
        }
        //首页开通VIP
        RxUtils.doubleClick(
            requireView().findViewById<LottieAnimationView>(R.id.lottie_home_vip),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    startActivity(
                        Intent(requireActivity(), MTVipOpenConfirmActivity::class.java)
                    )
                }
            })

        // Tiles from here to fl_home_xqkk open FunctionalDisplayActivity directly, with codes 1,
        // 4, 6, 8 and 9. Codes 4 and 9 come only from tiles, never from the banner.
        RxUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.rl_home_rxmhf),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    toFunctionalDisplayActivity(1)
                }
            })

        RxUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.rl_home_nlbh),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    toFunctionalDisplayActivity(4)
                }
            })

        RxUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.fl_home_rxkt),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    toFunctionalDisplayActivity(6)
                }
            })

        RxUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.fl_home_bbfx),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    toFunctionalDisplayActivity(8)
                }
            })
        RxUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.fl_home_xqkk),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    toFunctionalDisplayActivity(9)
                }
            })

        // This and the next four tiles pass codes 10, 11, 13, 15 and 12 through the permission
        // gate before any screen opens.
        RxUtils.doubleClick(
            requireView().findViewById<FrameLayout>(R.id.home_camera_image_Lengths),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    checkAndRequestPermission(10)
                }
            })

        RxUtils.doubleClick(
            requireView().findViewById<FrameLayout>(R.id.ll_cj),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    checkAndRequestPermission(11)
                }
            })
        RxUtils.doubleClick(
            requireView().findViewById<FrameLayout>(R.id.ll_wz),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    checkAndRequestPermission(13)
                }
            })

        //画报
        RxUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.ll_hb),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    checkAndRequestPermission(15)
                }
            })
        //9宫格
        RxUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.ll_9gg),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    checkAndRequestPermission(12)
                }
            })

        // This tile opens StickerWatermarkActivity with edit_more_type 1 and skips the permission
        // check.
        RxUtils.doubleClick(
            requireView().findViewById<FrameLayout>(R.id.fl_xksy),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    startActivity(
                        Intent(
                            requireActivity(),
                            StickerWatermarkActivity::class.java
                        ).putExtra("edit_more_type", 1)
                    )
                }
            })

    }

    /**
     * Each call builds a new dialog, passing 2 as given. Confirming it sends the user to the app's
     * settings through PermissionUtil.GoToSetting.
     */
    private fun showPermissionDialog() {
        wmPermissionsDialog = MTPermissionsTipDialog(requireActivity(), 2)
        wmPermissionsDialog?.setOnSelectButtonListener(object :
            MTPermissionsTipDialog.OnSelectQuitListener {
            override fun sure() {
                PermissionUtil.GoToSetting(requireActivity())
            }
        })
        wmPermissionsDialog?.show()
    }

    // 按类型打开对应页面
    private fun toEditType(type: Int) {
        // Code 10 opens ChoosePictureMTBaseActivity with no extras. Codes 11 to 15 open
        // SelectPictureMTBaseVMActivity with the same code in the "type" extra, and any other code
        // does nothing. For example, the ll_9gg tile passes 12, which ends up as type=12.
        when (type) {
            10 -> startActivity(
                Intent(
                    requireActivity(),
                    ChoosePictureMTBaseActivity::class.java
                )
            )

            11 -> startActivity(
                Intent(
                    requireActivity(),
                    SelectPictureMTBaseVMActivity::class.java
                ).putExtra("type", 11)
            )

            12 -> startActivity(
                Intent(
                    requireActivity(),
                    SelectPictureMTBaseVMActivity::class.java
                ).putExtra("type", 12)
            )

            13 -> startActivity(
                Intent(
                    requireActivity(),
                    SelectPictureMTBaseVMActivity::class.java
                ).putExtra("type", 13)
            )

            14 -> startActivity(
                Intent(
                    requireActivity(),
                    SelectPictureMTBaseVMActivity::class.java
                ).putExtra("type", 14)
            )

            15 -> startActivity(
                Intent(
                    requireActivity(),
                    SelectPictureMTBaseVMActivity::class.java
                ).putExtra("type", 15)
            )
        }
    }

    /**
     * 功能展示
     */
    private fun toFunctionalDisplayActivity(homeDisplayType: Int) {
        // The code is carried unchanged in the homeDisplayType extra.
        startActivity(
            Intent(requireActivity(), FunctionalDisplayActivity::class.java)
                .putExtra("homeDisplayType", homeDisplayType)
        )
    }

    /**
     * Nothing is loaded here; all setup happens in initFView.
     */
    override fun initFData() {
    }

    /**
     * This layout must contain every view id looked up in this fragment, or findViewById returns
     * null and the non-null uses fail.
     */
    override fun setLayoutResId(): Int {
        return R.layout.fragment_home
    }

    /**
     * The banner is destroyed and the four Lottie animations that onResume and onHiddenChanged
     * start are cancelled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //销毁 banner
        homeBanner?.destroy()
        requireView().findViewById<LottieAnimationView>(R.id.lottie_home_vip).cancelAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_rxmhf).cancelAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_nlbh).cancelAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_xqkk).cancelAnimation()
    }

    /**
     * Showing or hiding through a fragment transaction does not run onResume, so this repeats the
     * same refresh when the fragment becomes visible. A change to hidden does nothing here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setImageUrls()
            bannerAdapter?.setDatas(imageUrls)
            homeBanner?.start()
            requireView().findViewById<LottieAnimationView>(R.id.lottie_home_vip).playAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.animate_home_rxmhf).playAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.animate_home_nlbh).playAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.animate_home_xqkk).playAnimation()
        }
    }

    /**
     * The banner list is rebuilt on each resume, so a VIP status change made on another screen
     * adds or removes the VIP entry on return.
     */
    override fun onResume() {
        super.onResume()
        setImageUrls()
        bannerAdapter?.setDatas(imageUrls)
        homeBanner?.start()
        requireView().findViewById<LottieAnimationView>(R.id.lottie_home_vip).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_rxmhf).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_nlbh).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_xqkk).playAnimation()
    }

    /**
     * Only the superclass behaviour runs here.
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * The banner and the animations are paused here, and onResume restarts them.
     */
    override fun onStop() {
        super.onStop()
        homeBanner?.stop()
        requireView().findViewById<LottieAnimationView>(R.id.lottie_home_vip).pauseAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_rxmhf).pauseAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_nlbh).pauseAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.animate_home_xqkk).pauseAnimation()
    }

}
