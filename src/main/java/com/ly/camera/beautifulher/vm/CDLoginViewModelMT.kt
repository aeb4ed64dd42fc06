/*
 * Exposes SMS-code, phone and WeChat login to the UI as a view model. Each public method starts a
 * coroutine through the inherited launchUI, and results come back to observers on the LiveData
 * fields.
 */
package com.ly.camera.beautifulher.vm

import androidx.lifecycle.MutableLiveData
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.model.base.MTBaseViewModel
import app.camera.update.coroutine.LoginRepository
import app.login.viewmodel.coroutine.wxAuthCoroutine
import app.login.viewmodel.coroutine.loginCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CDLoginViewModelMT(val loginRepository: LoginRepository) : MTBaseViewModel() {

    val smsLiveData = MutableLiveData<Any>()
    val loginTokenLiveData = MutableLiveData<TokenBean>()
    val tokenLiveData = MutableLiveData<TokenBean>()
    val refreshTokenLiveData = MutableLiveData<TokenBean>()


    fun getSMS(
        headers: Map<String, Any?>,
        phone: String,
        from: String
    ) = launch {
        // The repository call runs on the IO dispatcher, and the code after it resumes in the
        // coroutine started by launchUI.
        val result = withContext(Dispatchers.IO) {
            loginRepository.getSMS(headers, phone, from)
        }
        // Only a Success result is published, so any other result leaves smsLiveData unchanged.
        if (result is MTCommonResultData.Success) {
            val data = result.data
            smsLiveData.value = data
        }
    }

    fun login(map: MutableMap<String, Any>, phone: String, code: String) = launch { loginCoroutine(map, phone, code) }

    fun wechatLogin(map: MutableMap<String, Any>, code: String) = launch { wxAuthCoroutine(map, code) }

    /**
     * Lets login and wechatLogin pass their CoroutineScope-receiver blocks straight to launchUI.
     */
    private fun launch(block: suspend CoroutineScope.() -> Unit) = launchUI(block)
}
