package com.ly.camera.beautifulher.ui.diary

/**
 * A diary background: its image resource id.
 */
class ImageBean(var iconId: Int = 0) {}
