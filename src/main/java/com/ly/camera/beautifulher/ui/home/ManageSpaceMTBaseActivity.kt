package com.ly.camera.beautifulher.ui.home

import android.os.Bundle
import com.ly.camera.beautifulher.ui.base.MTBaseActivity

/**
 * This screen shows only its layout. The view and data setup hooks are left empty.
 */
class ManageSpaceMTBaseActivity : MTBaseActivity() {

    override fun setLayoutId(): Int {
        return 2131493037
    }

    override fun initV(savedInstanceState: Bundle?) {

    }


    override fun initD() {
    }

}
