package com.ly.camera.beautifulher.ui.diary

/**
 * A mood: its icon resource id and its label.
 */
class FeelBean(var iconId: Int = 0, var name: String = "") {}
