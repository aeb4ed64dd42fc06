/*
 * Saves bitmaps as JPEGs at quality 100 into the public DCIM/Camera folder and returns the new
 * file's path.
 */
package com.ly.camera.beautifulher.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    /** Writes [bitmap] as a JPEG into the album (DCIM/Camera) and returns the file's path; a name
     * already taken (same millisecond) gets a counter. */
    fun saveBitmap(bitmap: Bitmap, context: Context): String {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // below throws.
        dir.mkdirs()
        val name = "IMG_" + System.currentTimeMillis()
        var file = File(dir, "$name.jpg")
        var n = 1
        // If IMG_<ms>.jpg exists, the loop tries IMG_<ms>_1.jpg, then _2, until a free name is
        // found.
        while (file.exists()) file = File(dir, name + "_" + n++ + ".jpg")
        // use closes the stream even when compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }
}
