/*
 * Modifier and precondition helpers. p adds a shadow after converting the float elevation to dp,
 * and g returns its argument or throws IllegalStateException when it is null.
 */
package a

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Compose UI's shadow under the shrinker's name: p(modifier, elevation, shape) casts a shadow of that elevation (dp) and shape. */
object a_2 {
    fun p(modifier: Modifier, elevation: Float, shape: Shape, defaults: Int): Modifier = modifier.shadow(elevation.dp, shape)

    /** The shrinker's merged static g: a value that must be there (CameraX's Preconditions.checkNotNull). */
    @JvmStatic
    fun g(value: Any?): Any = checkNotNull(value)
}
