/*
 * Dialog that lists twelve weather options in a four-column grid and passes the tapped one to a
 * listener. init sets the title, attaches a GridLayoutManager and a DiaryWeatherAdapter, and fills
 * the adapter from weatherList. A tapped position is therefore looked up in that same list. After
 * calling lisenter, which may be null, the dialog dismisses itself.
 */
package com.ly.camera.beautifulher.ui.diary

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTBaseDialog

class AddWeatherDialog(internal val activity: Activity) : MTBaseDialog(
    activity
) {

    /**
     * Positions map to this order: index 3 is the last cell of the first row (light_rain), and
     * index 4 starts the second row.
     */
    val weatherList = arrayListOf(
            WeatherBean(R.mipmap.sunny, "晴天"),
            WeatherBean(R.mipmap.sunny_cloudy, "多云"),
            WeatherBean(R.mipmap.cloudy, "阴天"),
            WeatherBean(R.mipmap.light_rain, "小雨"),
            WeatherBean(R.mipmap.moderate_rain, "中雨"),
            WeatherBean(R.mipmap.heavy_rain, "大雨"),
            WeatherBean(R.mipmap.thunder, "闪电"),
            WeatherBean(R.mipmap.wind, "大风"),
            WeatherBean(R.mipmap.snow, "雪"),
            WeatherBean(R.mipmap.fog, "雾"),
            WeatherBean(R.mipmap.sand, "沙尘暴"),
            WeatherBean(R.mipmap.unknown, "未知"))

    var adapter: DiaryWeatherAdapter? = null
    override fun init() {
        findViewById<TextView>(R.id.tv_weather).text = "添加天气"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // The grid is vertical with 4 spans, so the 12 entries form 3 rows of 4.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context, 4,  RecyclerView.VERTICAL, false)
        adapter = DiaryWeatherAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter?.setNewInstance(weatherList)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The dialog closes after every tap, whether or not a listener was registered.
                lisenter?.select(weatherList[position])
                dismiss()
            }

        })
    }
    var lisenter:OnSelectClickListence?=null

    interface OnSelectClickListence {
        fun select(bean: WeatherBean)
    }
    fun setOnSelectClickListence(lisenter: OnSelectClickListence){
        this.lisenter=lisenter
    }

    /**
     * Same layout as the feel dialog; only the title text and the adapter differ.
     */
    override fun getContentViewId(): Int {
        return R.layout.dialog_diary_weather
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return .8f
    }
}
