/*
 * An activity that only supplies the activity_manage_space layout; its view and data setup hooks
 * are empty.
 */
package com.ly.camera.beautifulher.ui.home

import com.ly.camera.beautifulher.R
import android.os.Bundle
import com.ly.camera.beautifulher.ui.base.MTBaseActivity

class ManageSpaceMTBaseActivity : MTBaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_manage_space
    }

    override fun initV(savedInstanceState: Bundle?) {

    }


    override fun initD() {
    }

}
