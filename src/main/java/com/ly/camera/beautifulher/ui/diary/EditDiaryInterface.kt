/*
 * Every diary change arrives through this one callback, told apart only by the status string.
 */
package com.ly.camera.beautifulher.ui.diary

/**
 * Told after a diary is saved ("add") or deleted ("delete").
 */
interface EditDiaryInterface {
    fun edit(status: String)
}
