/*
 * Persists all diaries as one Gson JSON array in MMKV. Every change reads the whole list, edits it
 * in memory and writes all of it back, so id is the only key that tells entries apart.
 */
package com.ly.camera.beautifulher.ui.diary

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ly.camera.beautifulher.util.MmkvUtil

/**
 * The diary store: every diary as one Gson list under "diary_list", kept across restarts.
 */
object DiaryUtils {
    private const val KEY = "diary_list"

    /** A new list each call, in the order the diaries were first saved. */
    fun getDiaryList(): MutableList<WriteRecordBean> {
        val json = MmkvUtil.getString(KEY)
        // A missing or empty stored value gives a new empty list instead of a parse.
        if (json.isNullOrEmpty()) return ArrayList()
        // The TypeToken keeps the element type, so Gson builds WriteRecordBean objects rather than
        // maps.
        return Gson().fromJson(json, object : TypeToken<ArrayList<WriteRecordBean>>() {}.type)
    }

    /** Saves a diary; one with the id of a stored diary replaces it in place. */
    fun insertDiary(bean: WriteRecordBean) {
        val list = getDiaryList()
        val index = list.indexOfFirst { it.id == bean.id }
        // With stored ids [1, 2, 3], saving id 2 replaces the middle entry; saving id 4 appends it
        // last.
        if (index >= 0) list[index] = bean else list.add(bean)
        MmkvUtil.set(KEY, Gson().toJson(list))
    }

    fun deleteDiaryList(bean: WriteRecordBean) {
        val list = getDiaryList()
        // Removes every entry with the bean's id; if none matches, the unchanged list is written
        // back.
        list.removeAll { it.id == bean.id }
        MmkvUtil.set(KEY, Gson().toJson(list))
    }
}
