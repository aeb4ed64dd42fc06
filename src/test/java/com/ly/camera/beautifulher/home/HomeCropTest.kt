/*
 * Runs CropMTBaseActivity on pictures drawn with java.awt, presses save, and reads back the files
 * it wrote to DCIM/Camera. One case checks the size of a single crop. The other checks that a
 * nine-tile crop cuts the centred square into a 3×3 grid, saved in row-major order. Coloured cells
 * let a shifted or mis-sized crop show up as wrong pixels.
 */
package com.ly.camera.beautifulher.home

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.SuccessfullySavedDialog
import com.ly.camera.beautifulher.ui.crop.CropMTBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.abs

// Native graphics: the picture has real pixels, so a wrong crop shows.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeCropTest {
    /**
     * The getter resolves the folder on each use. Saved files are found by comparing listings
     * taken before and after the save, so files already in the folder are ignored.
     */
    private val album get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")

    /** Crops [picture] with [cropType], saves, and answers the pictures saved, in the order they were written. */
    private fun cropAndSave(picture: BufferedImage, cropType: Int): List<BufferedImage> {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        ImageIO.write(picture, "png", file)
        // Takes a snapshot before saving. A folder that does not exist yet counts as empty.
        val before = album.listFiles()?.toSet() ?: emptySet()
        val intent = Intent(RuntimeEnvironment.getApplication(), CropMTBaseActivity::class.java)
            .putExtra("imageUri", file.absolutePath).putExtra("crop_type", cropType)
        val crop = Robolectric.buildActivity(CropMTBaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        crop.findViewById<View>(R.id.iv_button_save).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SuccessfullySavedDialog)
        // Sorting by file name stands for the order of writing, so the names the activity gives
        // its saves must sort in that order.
        return album.listFiles()!!.filter { it !in before }.sortedBy { it.name }.map { ImageIO.read(it) }
    }

    /**
     * Row sets red and column sets green, at 40, 120 or 200 each. These values lie 80 apart, far
     * beyond near()'s tolerance, so tiles cannot be confused.
     */
    private fun tileColour(row: Int, col: Int) = Color(40 + row * 80, 40 + col * 80, 200)

    private fun near(expected: Color, rgb: Int) = Color(rgb).let {
        // Each channel may differ from the expected colour by at most 11.
        abs(it.red - expected.red) < 12 && abs(it.green - expected.green) < 12 && abs(it.blue - expected.blue) < 12
    }

    @Test
    fun aPictureIsCroppedToOneAndToNineTilesAndSaved() {
        val one = cropAndSave(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), 1)
        // crop_type 1 turns 600×400 into one 480×320 picture, which is 80% of each side.
        assertEquals(listOf(480 to 320), one.map { it.width to it.height })

        // 600x450: the centred 450x450 square, each of its nine cells in its own colour
        val picture = BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB)
        val g = picture.createGraphics()
        for (row in 0 until 3) for (col in 0 until 3) {
            g.color = tileColour(row, col)
            // The cells start at x=75, because (600−450)/2 centres the 450-wide grid. The height
            // of 450 already fits.
            g.fillRect(75 + col * 150, row * 150, 150, 150)
        }
        val tiles = cropAndSave(picture, 9)
        // Nine tiles of 150×150 each, one third of the 450 square per side.
        assertEquals(List(9) { 150 to 150 }, tiles.map { it.width to it.height })
        tiles.forEachIndexed { i, tile ->
            assertTrue("tile $i", near(tileColour(i / 3, i % 3), tile.getRGB(75, 75)))
            assertTrue("tile $i edge", near(tileColour(i / 3, i % 3), tile.getRGB(3, 146)))
        }
    }
}
