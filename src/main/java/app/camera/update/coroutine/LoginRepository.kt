/*
 * Exposes login-related remote calls as suspend functions. Each call builds a fresh request object
 * around the shared DataSource, runs its requestBack inside safeApiCall, and casts the result to
 * MTCommonResultData.
 */
package app.camera.update.coroutine

import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.util.safeApiCall

class LoginRepository(
    private val loginRemoteDataSource: DataSource
) {
    /**
     * The cast checks only the MTCommonResultData class at runtime, because the TokenBean type
     * argument is erased.
     */
    suspend fun wxAuth(mParams: Map<String, Any?>,code: String?):MTCommonResultData<TokenBean> {
        return safeApiCall(call = {
            (WxAuthRequest(loginRemoteDataSource, mParams,code)
                .requestBack() as MTCommonResultData<TokenBean>)
        })
    }

    /**
     * Passes the nullable phone and phone_captcha to LoginRequest unchanged, alongside the
     * caller's map.
     */
    suspend fun login(mParams: Map<String, Any?>, phone: String?, phone_captcha: String?):MTCommonResultData<TokenBean>{
        return safeApiCall(call = {
            (LoginRequest(
                loginRemoteDataSource,
                mParams,
                phone,
                phone_captcha
            ).requestBack() as MTCommonResultData<TokenBean>)
        })
    }

    /**
     * The result's payload is typed Any, so callers get no typed body.
     */
    suspend fun getSMS(mParams: Map<String, Any?>, phone: String?, type: String?):MTCommonResultData<Any>{
        return safeApiCall(call = {
            (GetSmsRequest(
                loginRemoteDataSource,
                mParams,
                phone,
                type
            ).requestBack() as MTCommonResultData<Any>)
        })
    }
}
