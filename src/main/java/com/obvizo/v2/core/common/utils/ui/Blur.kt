package com.obvizo.v2.core.common.utils.ui

import android.content.Context
import android.graphics.Bitmap

object Blur
{
    /**
     * Returns a box-blurred copy of the bitmap, each channel averaged over the pixels up to radius
     * away, along rows then columns; the bitmap given is not changed.
     */
    fun fastblur(context: Context, sentBitmap: Bitmap?, radius: Int): Bitmap?
    {
        // setPixels needs a mutable bitmap, and copying leaves the caller's one unchanged; a null
        // bitmap gives null.
        val bitmap = sentBitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // The first pass returns an h x w array, so the second pass takes h and w swapped and
        // turns the array back.
        bitmap.setPixels(blurRowsTransposed(blurRowsTransposed(pixels, w, h, radius), h, w, radius), 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Blurs each row of a w x h image, a pixel past a row's end taking its last one, and returns the
     * result transposed, so that a second call blurs the columns and turns it back.
     */
    private fun blurRowsTransposed(pixels: IntArray, w: Int, h: Int, radius: Int): IntArray
    {
        val result = IntArray(w * h)
        for (y in 0 until h) for (x in 0 until w)
        {
            val sums = IntArray(4)
            for (k in -radius..radius)
            {
                // Clamping repeats the edge pixel, so each average still takes 2 * radius + 1
                // samples.
                val p = pixels[y * w + (x + k).coerceIn(0, w - 1)]
                for (c in 0..3) sums[c] += (p ushr (c * 8)) and 0xff
            }
            // Each channel is the floor of its average; with radius 1 and samples 0, 0 and 255, it
            // is 85.
            result[x * h + y] = (0..3).sumOf { (sums[it] / (2 * radius + 1)) shl (it * 8) }
        }
        return result
    }
}
