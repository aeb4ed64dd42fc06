/*
 * Holds a weather choice as a drawable resource id and a display name.
 */
package com.ly.camera.beautifulher.ui.diary

class WeatherBean(var iconId: Int = 0, var name: String = "") {}
