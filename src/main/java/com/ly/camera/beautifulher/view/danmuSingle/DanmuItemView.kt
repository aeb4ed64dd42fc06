/*
 * Row view for one danmu in the single lane: it inflates its layout once, then setDanmuEntity sets
 * the text, loads pic into the header image with Glide and measures itself so the track can size
 * and animate it.
 */
package com.ly.camera.beautifulher.view.danmuSingle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.Data

/**
 * 单条弹幕
 *
 */
class DanmuItemView @JvmOverloads constructor(
    var mcontext : Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(mcontext, attrs, defStyle) {

    private var textView : TextView ?= null
    private var imageView  : ImageView ?= null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_chat_item, this, true)
        textView = findViewById(R.id.tv_text)
        imageView = findViewById(R.id.iv_header)
    }

    fun setDanmuEntity(danmu: Data) {
        this.danmu = danmu
        textView?.text = danmu.barrageValue
        // The context must be a FragmentActivity or this cast throws; once that activity is
        // destroyed the Glide load is skipped and the row shows only its text.
        if (!(mcontext as FragmentActivity).isDestroyed){
            imageView?.let {
                Glide.with(mcontext).load(danmu.pic).into(it)
            }
        }

        measure(0,0)
    }

    var danmu: Data? = null
}
