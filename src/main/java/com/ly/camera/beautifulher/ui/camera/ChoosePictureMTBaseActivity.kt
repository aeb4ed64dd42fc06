/*
 * Defines a plain picture picker screen and the shared picker routine that the other
 * picture-choosing screens reuse. The routine queries the shared image collection, fills a
 * four-column grid and reports the tapped picture's path through a callback. Each caller decides
 * where the path goes. This screen sends it to sticker editing and then closes, so back from the
 * editor skips the picker.
 */
package com.ly.camera.beautifulher.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.adapter.MTChoosePicAdapter
import com.ly.camera.beautifulher.bean.MTChoosePicBean
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.edit.StickerWatermarkActivity
import com.ly.camera.beautifulher.util.StatusBarUtil

/**
 * Picks one of the device's pictures and hands it to the edit screen.
 */
class ChoosePictureMTBaseActivity : MTBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_choose_picture

    override fun initV(savedInstanceState: Bundle?) {
        // The callback gets the file path from MediaStore's DATA column, passed on as the imageUri
        // extra.
        showPictureGrid { path ->
            startActivity(Intent(this, StickerWatermarkActivity::class.java).putExtra("imageUri", path))
            // Finishing removes the picker from the back stack once a picture is chosen.
            finish()
        }
    }

    override fun initD() {
    }
}

/**
 * Fills the picker layout with the device's pictures from MediaStore, newest first; a tap hands
 * the picture's file path to [onPicked]. Back closes the picker.
 */
fun Activity.showPictureGrid(onPicked: (String) -> Unit) {
    // The receiver activity must use a layout holding rl_home_choose_picture_all, iv_back and
    // recycler_home_choose_picture.
    StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_home_choose_picture_all))
    findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    val pictures = mutableListOf<MTChoosePicBean>()
    // Only the DATA column is projected, sorted by DATE_ADDED descending. If the query returns
    // null, the grid is empty, and use closes the cursor when reading ends.
    contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
    )?.use {
        while (it.moveToNext()) {
            // Index 0 is DATA because the projection has that one column.
            pictures.add(MTChoosePicBean(it.getString(0), 1))
        }
    }
    val adapter = MTChoosePicAdapter(this, pictures, 1)
    // position indexes the same list the adapter was built from, so it maps straight to the tapped
    // picture.
    adapter.setOnItemClickListener { _, _, position -> onPicked(pictures[position].path) }
    val recycler = findViewById<RecyclerView>(R.id.recycler_home_choose_picture)
    // Four columns per row.
    recycler.layoutManager = GridLayoutManager(this, 4)
    recycler.adapter = adapter
}
