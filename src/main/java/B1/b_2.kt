/*
 * Delegates to a Density and adds plain-float conversions by its density factor, so at density 2,
 * a0(8f) is 16f and V(16f) is 8f.
 */
package B1

import androidx.compose.ui.unit.Density

/** Compose's Density under the shrinker's name: a0(dp) is the dp value in pixels, V(px) the pixels in dp. */
class b_2(density: Density) : Density by density {
    fun a0(dp: Float): Float = dp * density

    fun V(px: Float): Float = px / density
}
