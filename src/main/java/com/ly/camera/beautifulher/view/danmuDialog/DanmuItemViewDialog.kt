/*
 * Row view for one danmu in the dialog track: it inflates its layout once, then setDanmuEntity
 * shows a drawable resource icon and the text and measures itself, so the container can size and
 * animate it.
 */
package com.ly.camera.beautifulher.view.danmuDialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.Data

/**
 * 单条弹幕
 *
 */
class DanmuItemViewDialog @JvmOverloads constructor(
    var mcontext : Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(mcontext, attrs, defStyle) {

    private var imageView : ImageView ?= null
    private var textView : TextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_chat_item_dialog, this, true)
        imageView = findViewById(R.id.iv)
        textView = findViewById(R.id.tv_text_dialog)
    }

    fun setDanmuEntity(danmu: Data) {
        this.danmu = danmu
        imageView?.setImageResource(danmu.picData)

        textView?.text = danmu.barrageValue
        // Both specs are 0, which is UNSPECIFIED, so the row measures to its content; the
        // container reads measuredWidth and measuredHeight straight after this call.
        measure(0,0)
    }

    var danmu: Data? = null
}
