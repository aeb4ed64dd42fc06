/*
 * Every field is mutable and the content fields start null, so a record can be filled in piece by
 * piece before it is saved.
 */
package com.ly.camera.beautifulher.ui.diary

/**
 * One diary. id 0 marks a diary not saved yet; time holds year, month and day.
 */
class WriteRecordBean(var id: Int = 0, var time: IntArray? = null) {
    var title: String? = null
    var content: String? = null
    var weatherBean: WeatherBean? = null
    var feelBean: FeelBean? = null
    var imageBean: ImageBean? = null
}
