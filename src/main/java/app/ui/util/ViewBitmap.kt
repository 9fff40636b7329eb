/*
 * Draws a view into a new ARGB_8888 bitmap of its current size, after measuring it exactly at that
 * size and laying it out at the origin; any exception, such as a zero width making createBitmap
 * fail, is printed and gives null.
 */
package app.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.viewToBitmap(): Bitmap? {
    try {
        val _width = width
        val _height = height

        measure(
            View.MeasureSpec.makeMeasureSpec(_width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                _height,
                View.MeasureSpec.EXACTLY
            )
        )
        layout(0, 0, measuredWidth, measuredHeight)

        return Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            draw(canvas)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
