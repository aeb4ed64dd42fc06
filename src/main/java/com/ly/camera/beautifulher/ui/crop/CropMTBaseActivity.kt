/*
 * Crop screen for the image named in the launching intent, which writes the crop to storage and
 * asks the media scanner to index it. initV passes crop_type and imageUri to the CropView. The
 * save button then calls save, which takes one bitmap for type 1 or a list for type 9. Each bitmap
 * is saved and recycled, then the view is recycled and one shared success dialog is shown.
 */
package com.ly.camera.beautifulher.ui.crop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.SuccessfullySavedDialog
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.FileUtils
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.util.ToastUtils

class CropMTBaseActivity : MTBaseActivity() {

    private var iamgeUris: String = ""
    var crop_type: Int = 1


    override fun setLayoutId(): Int {
        return R.layout.activity_crop

    }

    override fun initV(savedInstanceState: Bundle?) {
        val layout = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarUtil.setPaddingSmart(this, layout)
        StatusBarUtil.darkMode(this)
        crop_type = intent.getIntExtra("crop_type", 1)
        // The imageUri extra is required, because the !! throws if the launching intent lacks it.
        iamgeUris = intent.getStringExtra("imageUri")!!
        // Only types 1 and 9 set a title; for any other value the layout's title stays and save
        // does nothing.
        when (crop_type) {
            1   -> findViewById<TextView>(R.id.tv_title).text = "裁剪"
            9   -> findViewById<TextView>(R.id.tv_title).text = "九宫格裁剪"
        }
        // post runs these assignments from the view's message queue after initV returns, so the
        // view is attached when it gets its type and image.
        findViewById<CropView>(R.id.crop_view).post {
            findViewById<CropView>(R.id.crop_view).cropType = crop_type
            findViewById<CropView>(R.id.crop_view).imgUris = iamgeUris
                }

        RxUtils.doubleClick(findViewById<TextView>(R.id.iv_button_save), object : RxUtils.OnEvent {
            override fun onEventClick() {
                save()
            }
        })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initD() {

    }

    private fun save() {
        when (crop_type) {
            1 -> {
                var mBitmap_origin = findViewById<CropView>(R.id.crop_view).cropBitmap
                if (mBitmap_origin != null) {
                    saveBitmapAlbum(mBitmap_origin!!)
                    // Recycling comes after saving so the pixels are written before they are
                    // freed.
                    mBitmap_origin?.recycle()
                    findViewById<CropView>(R.id.crop_view).recycle()
                    successfullySaved()
                } else {
                    ToastUtils.showLong("裁剪失败了")
                }
            }
            9 -> {
                var mBitmap_origin = findViewById<CropView>(R.id.crop_view).crop9Bitmap
                // An empty list counts as a failed crop. A list of 9 bitmaps gives 9 files and 9
                // scan broadcasts, then one dialog.
                if (mBitmap_origin.size>0) {
                   for (i in 0 until mBitmap_origin.size) {
                        val bitmap = mBitmap_origin[i]!!
                        saveBitmapAlbum(bitmap)
                        mBitmap_origin[i].recycle()
                    }
                    findViewById<CropView>(R.id.crop_view).recycle()
                    successfullySaved()
                } else {
                    ToastUtils.showLong("裁剪失败了")
                }
            }
        }
    }

    private fun saveBitmapAlbum(bitmap: Bitmap) {
        val path: String = FileUtils.saveBitmap(bitmap, this)
        // A failed broadcast is only logged; the saved file stays, and the caller still shows
        // success.
        try {
            sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created on the first successful save and reused afterwards.
     */
    var successfullySavedDialog: SuccessfullySavedDialog? = null
    private fun successfullySaved() {
        if (successfullySavedDialog == null) {
            successfullySavedDialog = SuccessfullySavedDialog(this)
        }
        successfullySavedDialog!!.show()
    }


}
