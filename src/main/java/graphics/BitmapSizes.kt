/*
 * Measures a bitmap's memory, answering zero instead of querying a recycled bitmap.
 */
package graphics

import android.graphics.Bitmap

object BitmapSizes {

    // The bytes the bitmap holds; a recycled bitmap counts as empty.
    @JvmStatic
    fun allocationSize(bitmap: Bitmap): Int {
        return if (bitmap.isRecycled) 0 else bitmap.allocationByteCount
    }
}
