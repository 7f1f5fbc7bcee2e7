/*
 * Converts pixel counts to dp through a Compose Density, and resolves a shape's top-start corner
 * in pixels for a size given as one packed Long.
 */
package B1

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density

/**
 * Compose's Density for Java, under the shrinker's name: pixels in dp, and the top-start corner of
 * a corner-based shape of a packed size in pixels (none for other shapes).
 */
object DensityScope {
    @JvmStatic
    fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }

    @JvmStatic
    fun floatToDp(density: Density, px: Float): Float = with(density) { px.toDp().value }

    /**
     * The high 32 bits hold the width's float bits and the low 32 bits hold the height's, so
     * 0x42C8000042480000 unpacks to width 100f and height 50f, while a shape with no corners gives
     * 0f.
     */
    @JvmStatic
    fun cornerToPx(shape: Shape, packedSize: Long, density: Density): Float =
        (shape as? CornerBasedShape)?.topStart?.toPx(Size(Float.fromBits((packedSize shr 32).toInt()), Float.fromBits(packedSize.toInt())), density) ?: 0f
}
