/*
 * Runs one screen that writes a new diary entry or shows, edits and deletes a stored one. The
 * caller hands over the entry and an optional callback through companion fields set by
 * actionStart, and the screen works on that same shared object. initD chooses new or stored mode
 * from the entry's id. In stored mode it loads the fields and locks the inputs until the edit
 * dialog's onEdit unlocks them. The picker dialogs set mImageBean, mWeatherBean and mFeelBean, the
 * toSelect methods redraw from them, and toAddDiary copies everything back into the entry, saves
 * it through DiaryUtils and reports to the callback.
 */
package com.ly.camera.beautifulher.ui.diary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.talrevo.base.ybuts.ObjectUtils
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_write.*

class WriteDiaryActivity : MTBaseActivity() {
    companion object {
        /**
         * This holds the caller's own object, not a copy, so toAddDiary's writes change it in
         * place. It stays set after the activity finishes, until the next actionStart.
         */
        var diaryBean: WriteRecordBean? = null
        var editDiaryInterface: EditDiaryInterface? = null
        /**
         * Launch through this method, not a bare intent: initD dereferences diaryBean's time with
         * !!, so a null bean or null time crashes it.
         */
        fun actionStart(activity: Activity, diaryBean: WriteRecordBean, edi: EditDiaryInterface? = null) {
            this.diaryBean = diaryBean
            this.editDiaryInterface = edi
            activity.startActivity(Intent(activity, WriteDiaryActivity::class.java))
        }
    }

    var title: String? = ""
    var content: String? = ""
    // Only indexes 1 and 2 are read, as month and day for tv_date, so it needs at least three
    // entries.
    var time: IntArray? = null
    var diaryId: Int = 0
    var mImageBean: ImageBean? = null
    var mWeatherBean: WeatherBean? = null
    var mFeelBean: FeelBean? = null
    // Becomes true only in onEdit. From then on a stored diary follows the new-diary path in both
    // the save button handler and toDialog.
    var isEdit = false
    override fun setLayoutId(): Int {
        return R.layout.activity_write
    }

    override fun initD() {
        // an id of 0 marks a diary that has not been saved yet
        if (diaryBean?.id == 0) {
            iv_save.setImageResource(R.mipmap.icon_true)
            // The stored counter is used only when the list is non-empty. An empty list gives id
            // 1. A counter of 5 gives id 6.
            diaryId = if (DiaryUtils.getDiaryList().size == 0) 1 else MmkvUtil.getInt("diary_id") + 1
            time = diaryBean?.time
        } else {
            iv_save.setImageResource(R.mipmap.icon_edit)
            diaryId = diaryBean?.id ?: 0
            time = diaryBean?.time
            title = diaryBean?.title
            content = diaryBean?.content
            // Stored entries with no weather, feel or background get these defaults, so the
            // toSelect calls below always have something to draw.
            mWeatherBean =
                diaryBean?.weatherBean ?: WeatherBean(R.mipmap.mt_weather_sunny, "晴天")
            mFeelBean = diaryBean?.feelBean ?: FeelBean(R.mipmap.mt_happy, "幸福")
            mImageBean = diaryBean?.imageBean ?: ImageBean(R.mipmap.diary_bg6)
            et_title.setText(title)
            et_content.setText(content)
            toSelectWeather()
            toSelectFeel()
            toSelectBg()
            // These inputs stay disabled until the edit dialog's onEdit turns them back on.
            et_title.isEnabled = false
            et_content.isEnabled = false
            ll_img.isEnabled = false
            ll_select_weather.isEnabled = false
            ll_select_feel.isEnabled = false
        }
        tv_date.setText("${time!![1]}月${time!![2]}日")
    }

    override fun initV(bundle: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, rl_write_top)
        StatusBarUtil.darkMode(this, true)
        MmkvUtil.set("isFirst2", true)
        iv_back.setOnClickListener {
            toDialog()
        }
        RxUtils.doubleClick(iv_save, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // A stored diary not yet unlocked gets the delete/edit dialog. A new diary, or one
                // in edit mode, is checked and saved.
                if (diaryBean?.id != 0 && !isEdit) {
                    val dialog = EditDiaryDialog(this@WriteDiaryActivity)
                    dialog.setOnSelectClickListener(object : EditDiaryDialog.OnSelectClickListener {
                        override fun onDelete() {
                            if (diaryBean != null) {
                                // Removes the stored entry, then tells the callback "delete" so
                                // the caller can refresh before this screen closes.
                                DiaryUtils.deleteDiaryList(diaryBean!!)
                            }
                            editDiaryInterface?.edit("delete")
                            finish()
                        }

                        override fun onEdit() {
                            isEdit = true
                            iv_save.setImageResource(R.mipmap.icon_true)
                            et_title.isEnabled = true
                            et_content.isEnabled = true
                            ll_img.isEnabled = true
                            ll_select_weather.isEnabled = true
                            ll_select_feel.isEnabled = true
                        }
                    })
                    dialog.show()
                } else {
                    // Both title and content must be non-empty. Either check stops the save and
                    // shows a toast.
                    if (ObjectUtils.isEmpty(et_title.text.toString())) {
                        Toast.makeText(this@WriteDiaryActivity, "请编辑日记标题", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (ObjectUtils.isEmpty(et_content.text.toString())) {
                        Toast.makeText(this@WriteDiaryActivity, "请编辑日记内容", Toast.LENGTH_SHORT).show()
                        return
                    }
                    toAddDiary()
                }
            }
        })
        ll_img.setOnClickListener {
            val dialog = SelectBGDialog(this)
            dialog.setOnSelectClickListence(object : SelectBGDialog.OnSelectClickListence {
                override fun select(bean: ImageBean) {
                    mImageBean = bean
                    toSelectBg()
                }
            })
            dialog.show()
        }
        ll_select_weather.setOnClickListener {
            val dialog = AddWeatherDialog(this)
            dialog.setOnSelectClickListence(object : AddWeatherDialog.OnSelectClickListence {
                override fun select(bean: WeatherBean) {
                    mWeatherBean = bean
                    toSelectWeather()
                }
            })
            dialog.show()
        }
        ll_select_feel.setOnClickListener {
            val dialog = AddFeelDialog(this)
            dialog.setOnSelectClickListence(object : AddFeelDialog.OnSelectClickListence {
                override fun select(bean: FeelBean) {
                    mFeelBean = bean
                    toSelectFeel()
                }
            })
            dialog.show()
        }
    }

    private fun toAddDiary() {
        // The counter is stored before the insert so the next new diary gets diaryId + 1. On an
        // edit the counter stays, so a later new diary cannot take a stored diary's id.
        MmkvUtil.set("diary_id", maxOf(diaryId, MmkvUtil.getInt("diary_id")))
        // On a new diary this replaces the 0 id, so opening the entry again starts in view mode.
        diaryBean?.id = diaryId
        diaryBean?.time = time
        diaryBean?.title = et_title.text.toString()
        diaryBean?.content = et_content.text.toString()
        diaryBean?.weatherBean = mWeatherBean
        diaryBean?.feelBean = mFeelBean
        diaryBean?.imageBean = mImageBean
        if (diaryBean != null) {
            // Saving works the same for new and edited entries. Any storing or replacing by id is
            // up to DiaryUtils.insertDiary.
            DiaryUtils.insertDiary(diaryBean!!)
        }
        editDiaryInterface?.edit("add")
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // toDialog decides whether the screen closes, so the back key stops here.
            toDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun toDialog() {
        // The leave dialog appears only when unsaved title and content are both filled. Otherwise
        // the screen closes and the text is dropped.
        if (diaryBean?.id == 0 || isEdit) {
            if (!ObjectUtils.isEmpty(et_title.text.toString()) && !ObjectUtils.isEmpty(et_content.text.toString())) {
                val dialog = DiaryOutDialog(this)
                dialog.setOnSelectClickListence(object : DiaryOutDialog.OnSelectClickListence {
                    override fun out() {
                        finish()
                    }
                })
                dialog.show()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    // This does nothing while mImageBean is null. A new diary keeps its default layout, and saves
    // a null image, unless a background was picked.
    fun toSelectBg() {
        if (mImageBean != null) {
            // Clears the layout's own background so only the chosen image shows.
            ll_img.setBackgroundResource(0)
            ll_default.visibility = View.GONE
            iv_select.visibility = View.VISIBLE
            iv_select.setImageResource(mImageBean!!.iconId)
        }
    }
    // Does nothing while mFeelBean is null. Once set, it switches to the chosen icon and name and
    // a dark text color.
    fun toSelectFeel() {
        if (mFeelBean != null) {
            ll_select_feel.setBackgroundResource(R.drawable.bg_write_add_feeling)
            iv_add_feel.setImageResource(mFeelBean!!.iconId)
            tv_add_feel.setText(mFeelBean!!.name)
            tv_add_feel.setTextColor(getResources().getColor(R.color.color_333333))
        }
    }

    // Does nothing while mWeatherBean is null. Once set, it draws the chosen icon and name the
    // same way toSelectFeel does.
    fun toSelectWeather() {
        if (mWeatherBean != null) {
            ll_select_weather.setBackgroundResource(R.drawable.bg_write_add_feeling)
            iv_add_weather.setImageResource(mWeatherBean!!.iconId)
            tv_add_weather.setText(mWeatherBean!!.name)
            tv_add_weather.setTextColor(getResources().getColor(R.color.color_333333))
        }
    }
}
