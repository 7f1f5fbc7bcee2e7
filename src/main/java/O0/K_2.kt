/*
 * Static Java entry points onto Compose graphics. Packed colours are rebuilt as Color before
 * conversion, Compose rects are converted to Android rects, and each g call returns a fresh Paint.
 */
package O0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.graphics.toArgb

/**
 * Compose graphics statics under the shrinker's names: a is RectangleShape, u(packed) toArgb,
 * s(rect) toAndroidRect, g() a new Paint.
 */
object K_2 {
    val a: Shape = RectangleShape

    @JvmStatic
    fun u(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun s(rect: androidx.compose.ui.geometry.Rect): android.graphics.Rect = rect.toAndroidRect()

    @JvmStatic
    fun g(): Paint = Paint()
}
