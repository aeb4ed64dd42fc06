package com.ly.camera.beautifulher.api

//正式地址
const val newUrl = "https://app-api.camera.example/"
const val debugUrl = "https://t-app-api.camera.example/"
const val IS_DEBUG = false




/*request http url type*/
const val NEW_URL: Int = 2
/**
 * Each type constant selects one base host in getHost.
 */
const val OTHER_URL: Int = 3// 百度
const val JISU_URL: Int = 4//极速数据网站
const val VIDEO_URL: Int = 5 //酷音云
const val BaseJiSuUrl = "https://api.jisuapi.com/"
const val BaseVideoUrl = "https://api.kuyinyun.com/"
const val bd_api = "https://aip.baidubce.com/"




/**
 * Any type other than the four host constants leaves host unassigned, and the return then throws
 * UninitializedPropertyAccessException.
 */
fun getHost(hostType: Int): String {
    lateinit var host: String
    when (hostType) {
        NEW_URL -> host = newUrl
        OTHER_URL -> host = bd_api
        JISU_URL -> host = BaseJiSuUrl
        VIDEO_URL -> host = BaseVideoUrl
    }
    // The system property beautifulher.host (e.g. a stand-in server) replaces every coded host.
    return host.let { System.getProperty("beautifulher.host") ?: it }
}
