/*
 * Dialog that offers twelve feelings in a four-column grid and reports the tapped one to a
 * listener. init titles the layout, builds the grid and gives feelList to the adapter, so a tapped
 * position indexes feelList directly. The choice goes to lisenter, set through
 * setOnSelectClickListence, and the dialog then dismisses itself.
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

class AddFeelDialog(internal val activity: Activity) : MTBaseDialog(
        activity
) {

    /**
     * List order is grid order: with four columns, index 5 (second row, second cell) is the
     * addgd_sad entry delivered for position 5.
     */
    val feelList = arrayListOf(
            FeelBean(R.mipmap.addhappy, "开心"),
            FeelBean(R.mipmap.addgd_adjust, "调皮"),
            FeelBean(R.mipmap.addgd_desirable, "得意"),
            FeelBean(R.mipmap.addgd_happiness, "幸福"),
            FeelBean(R.mipmap.addgd_frightened, "恐惧"),
            FeelBean(R.mipmap.addgd_sad, "伤心"),
            FeelBean(R.mipmap.addgd_worried, "焦虑"),
            FeelBean(R.mipmap.addgd_angry, "生气"),
            FeelBean(R.mipmap.addgd_thinking, "思考"),
            FeelBean(R.mipmap.addhopeless, "失望"),
            FeelBean(R.mipmap.addgd_evil, "恶心"),
            FeelBean(R.mipmap.addgd_quiet, "平静"))

    var adapter: DiaryFeelAdapter? = null
    override fun init() {
        findViewById<TextView>(R.id.tv_weather).text = "添加心情"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // 4 columns over 12 entries gives 3 full rows.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context, 4,  RecyclerView.VERTICAL, false)
        adapter = DiaryFeelAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter?.setNewInstance(feelList)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // With no listener set, a tap still closes the dialog but reports nothing.
                lisenter?.select(feelList[position])
                dismiss()
            }

        })
    }
    var lisenter:OnSelectClickListence?=null

    interface OnSelectClickListence {
        fun select(bean: FeelBean)
    }
    fun setOnSelectClickListence(lisenter: OnSelectClickListence){
        this.lisenter=lisenter
    }

    /**
     * The layout is shared with the weather dialog, which is why init overwrites tv_weather's text
     * and the grid's id is rcv_weather.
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
