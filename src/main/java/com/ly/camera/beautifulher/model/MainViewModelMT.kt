/*
 * Keeps a MainRepository and an MTUpdateBean LiveData, exposing the data read-only and the
 * repository through a getter.
 */
package com.ly.camera.beautifulher.model

import app.camera.update.launcher.data.repository.MainRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ly.camera.beautifulher.bean.MTUpdateBean
import com.ly.camera.beautifulher.model.base.MTBaseViewModel

class MainViewModelMT constructor(private val maRepository: MainRepository): MTBaseViewModel() {

    val updateInfo = MutableLiveData<MTUpdateBean>()
    /**
     * Same object as updateInfo, typed as LiveData so code using this property can observe but not
     * set values.
     */
    val updateLiveData: LiveData<MTUpdateBean> get() = updateInfo
    val repository get() = maRepository
}
