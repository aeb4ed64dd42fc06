/*
 * Drives a VIP screen's payment config, barrage list and Alipay or WeChat orders. Each method
 * passes a suspend block to the inherited launchUI, and the LiveData fields give observers the
 * results.
 */
package com.ly.camera.beautifulher.vm

import androidx.lifecycle.MutableLiveData
import com.ly.camera.beautifulher.bean.BarrageBean
import com.ly.camera.beautifulher.bean.MTAliPayBean
import com.ly.camera.beautifulher.bean.PayConfigBean
import com.ly.camera.beautifulher.bean.WechatBean
import com.ly.camera.beautifulher.model.base.MTBaseViewModel
import app.login.repository.VipRepository
import app.login.viewmodel.coroutine.BarrageLibraryFetch
import app.login.viewmodel.coroutine.PayConfigContinuation
import app.login.viewmodel.coroutine.aliPay as aliPayOrder
import app.login.viewmodel.coroutine.wechatPay as wechatPayOrder
import kotlinx.coroutines.CoroutineScope

class VipViewModelMT(val vipRepository: VipRepository) : MTBaseViewModel() {

    val payConfigLiveData = MutableLiveData<PayConfigBean>()
    val barrageLiveData = MutableLiveData<BarrageBean>()

    init {
        // Created but never kept
        MutableLiveData<Any>()
    }

    val aliPayLiveData = MutableLiveData<MTAliPayBean>()
    val orderLiveData = MutableLiveData<String>()
    val wechatLiveData = MutableLiveData<WechatBean>()

    /**
     * The continuation object, built from this view model, the map and null, is cast to a suspend
     * CoroutineScope extension so launchUI can run it.
     */
    fun getPayConfig(map: Map<String, Any>) =
        launchUI(PayConfigContinuation(this, map, null) as suspend CoroutineScope.() -> Unit)

    /**
     * Inside the block, this is the CoroutineScope, so the fetcher is given this@VipViewModelMT
     * explicitly.
     */
    fun getBarrage(map: Map<String, Any>) = launchUI { BarrageLibraryFetch(this@VipViewModelMT, map).fetch() }

    fun aliPay(map: Map<String, Any>) = launchUI { aliPayOrder(map) }

    fun wechatPay(map: Map<String, Any>) = launchUI { wechatPayOrder(map) }
}
