/*
 * Holds the fixed star-sign list that the selection grid shows. Its order defines the 1-based
 * star_position kept in storage, so reordering it changes which sign a saved value points to.
 */
package com.ly.camera.beautifulher.ui.start

import com.ly.camera.beautifulher.R

/**
 * One star sign: its icon, name and date range.
 */
class StarBean(var isId: Int? = null, var name: String? = null, var time: String? = null)

/**
 * The 12 star signs in calendar order, from Aquarius; star_position is an index into this list
 * counted from 1.
 */
object StarTools {
    /**
     * Ranges are month.day; the last one wraps into the next year.
     */
    val list = arrayListOf(
        StarBean(R.mipmap.star_sign_1, "水瓶座", "01.20-02.18"),
        StarBean(R.mipmap.star_sign_2, "双鱼座", "02.19-03.20"),
        StarBean(R.mipmap.star_sign_3, "白羊座", "03.21-04.19"),
        StarBean(R.mipmap.star_sign_4, "金牛座", "04.20-05.20"),
        StarBean(R.mipmap.star_sign_5, "双子座", "05.21-06.21"),
        StarBean(R.mipmap.star_sign_6, "巨蟹座", "06.22-07.22"),
        StarBean(R.mipmap.star_sign_7, "狮子座", "07.23-08.22"),
        StarBean(R.mipmap.star_sign_8, "处女座", "08.23-09.22"),
        StarBean(R.mipmap.star_sign_9, "天秤座", "09.23-10.23"),
        StarBean(R.mipmap.star_sign_10, "天蝎座", "10.24-11.22"),
        StarBean(R.mipmap.star_sign_11, "射手座", "11.23-12.21"),
        StarBean(R.mipmap.star_sign_12, "摩羯座", "12.22-01.19"))
}
