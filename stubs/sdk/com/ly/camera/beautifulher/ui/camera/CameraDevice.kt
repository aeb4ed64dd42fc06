// Stand-in for the device camera (a machine without a camera): a shot is a plain grey picture.
package com.ly.camera.beautifulher.ui.camera

import android.graphics.Bitmap
import android.graphics.Color

object CameraDevice {
    fun takePicture(): Bitmap =
        Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
}
