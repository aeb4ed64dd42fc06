/*
 * Crop preview that keeps the frame in bitmap pixels and converts to view coordinates only while
 * drawing and dragging. Setting imgUris decodes the file and places the frame according to
 * cropType. onDraw scales the bitmap to fit and draws the frame, with a 3×3 grid for type 9.
 * Dragging shifts the frame inside the bitmap. cropBitmap and crop9Bitmap cut new bitmaps from the
 * current frame.
 */
package com.ly.camera.beautifulher.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows the picture at [imgUris] fitted to the view with a crop frame over it; dragging moves the
 * frame. Type 1 crops one picture (frame: the middle 80%), type 9 a centred square cut into nine
 * tiles. The frame is kept in picture pixels, so the crop does not depend on the view's size.
 */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Must be set before imgUris, because only the setter reads it to place the frame; a later
     * change alters the grid lines but not the frame.
     */
    var cropType = 1
    private var bitmap: Bitmap? = null
    /**
     * Left, top, right and bottom in bitmap pixels, always kept within the bitmap's bounds.
     */
    private val cropRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Last touch point in view pixels; each move turns the difference into a bitmap-pixel offset.
     */
    private var lastX = 0f
    private var lastY = 0f

    var imgUris: String = ""
        set(value) {
            field = value
            // A file: URI yields its path, and a bare path parses to itself. If decoding fails,
            // the bitmap is null and the old frame and display stay.
            bitmap = BitmapFactory.decodeFile(Uri.parse(value).path ?: value)
            val b = bitmap ?: return
            if (cropType == 9) {
                // A 1200×900 picture gives side 900 and a frame from (150, 0) to (1050, 900), the
                // largest centred square.
                val side = minOf(b.width, b.height).toFloat()
                cropRect.set((b.width - side) / 2, (b.height - side) / 2, (b.width + side) / 2, (b.height + side) / 2)
            } else {
                // A 1000×800 picture gives a frame from (100, 80) to (900, 720).
                cropRect.set(b.width * 0.1f, b.height * 0.1f, b.width * 0.9f, b.height * 0.9f)
            }
            invalidate()
        }

    /**
     * Each read makes a new bitmap from the current frame; it returns null with no picture or a
     * frame under 1 px either way.
     */
    val cropBitmap: Bitmap?
        get() {
            val b = bitmap ?: return null
            if (cropRect.width() < 1 || cropRect.height() < 1) return null
            // Edges are truncated by toInt, so a frame from 100.7 starts at column 100.
            return Bitmap.createBitmap(b, cropRect.left.toInt(), cropRect.top.toInt(),
                cropRect.width().toInt(), cropRect.height().toInt())
        }

    /**
     * Each read cuts the crop into nine equal squares, row by row from the top left; an empty list
     * means nothing could be cut.
     */
    val crop9Bitmap: MutableList<Bitmap>
        get() {
            val tiles = mutableListOf<Bitmap>()
            val square = cropBitmap ?: return tiles
            // Pixels left over from the division are dropped: a 901 px square gives 300 px tiles,
            // and the last column and row are lost.
            val side = minOf(square.width, square.height) / 3
            if (side < 1) return tiles
            for (row in 0 until 3) {
                for (col in 0 until 3) {
                    tiles.add(Bitmap.createBitmap(square, col * side, row * side, side, side))
                }
            }
            square.recycle()
            return tiles
        }

    /**
     * After this, drawing shows nothing, touches are ignored and both crop getters return nothing.
     */
    fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }

    /**
     * Fit scale: a 2000×1000 bitmap in a 1080×1500 view gives min(0.54, 1.5) = 0.54, so 1080×540.
     */
    private fun scale(b: Bitmap) = minOf(width.toFloat() / b.width, height.toFloat() / b.height)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        // Drawing a recycled bitmap throws, so this skips the frame entirely.
        if (b.isRecycled) return
        val s = scale(b)
        val left = (width - b.width * s) / 2
        // Centres the fitted picture; in the example above, top is (1500 − 540) / 2 = 480.
        val top = (height - b.height * s) / 2
        canvas.drawBitmap(b, null, RectF(left, top, left + b.width * s, top + b.height * s), paint)
        // Maps the bitmap-pixel frame into view space with the same scale and offset used for the
        // picture.
        val frame = RectF(left + cropRect.left * s, top + cropRect.top * s, left + cropRect.right * s, top + cropRect.bottom * s)
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = 3f
        canvas.drawRect(frame, paint)
        if (cropType == 9) {
            // Two vertical and two horizontal lines at one and two thirds split the frame into the
            // nine tiles crop9Bitmap produces.
            for (i in 1..2) {
                canvas.drawLine(frame.left + frame.width() * i / 3, frame.top, frame.left + frame.width() * i / 3, frame.bottom, paint)
                canvas.drawLine(frame.left, frame.top + frame.height() * i / 3, frame.right, frame.top + frame.height() * i / 3, paint)
            }
        }
        // Restores FILL because the same paint draws the bitmap on the next pass.
        paint.style = Paint.Style.FILL
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no picture, returning false lets touches pass to parent views.
        val b = bitmap ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val s = scale(b)
                // The offset is clamped so the frame stays inside the bitmap. With left 100 and
                // right 900 in a 1000 px bitmap, dx lies in [−100, 100].
                val dx = ((event.x - lastX) / s).coerceIn(-cropRect.left, b.width - cropRect.right)
                val dy = ((event.y - lastY) / s).coerceIn(-cropRect.top, b.height - cropRect.bottom)
                cropRect.offset(dx, dy)
                lastX = event.x
                // Updated on every move, so each delta is measured from the previous event, not
                // from the first touch.
                lastY = event.y
                invalidate()
            }
        }
        // Returning true for DOWN is what makes the view receive the following MOVE events.
        return true
    }
}
