/*
 * Static Surface for Java callers that forwards every argument in order to Material's Surface.
 * Kotlin default arguments are not visible from Java without overloads, so Java callers pass all
 * seven, modifier included.
 */
package p0

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Material's Surface under the shrinker's name, as the hand-compiled Java calls it. */
object SurfaceKt {
    @Composable
    @JvmStatic
    @JvmName("Surface")
    fun Surface(
        modifier: Modifier = Modifier,
        shape: Shape,
        color: Color,
        contentColor: Color,
        border: BorderStroke?,
        elevation: Dp,
        content: @Composable () -> Unit,
    ) = androidx.compose.material.Surface(modifier, shape, color, contentColor, border, elevation, content)
}
