/*
 * Builds the finder's draw lambda from a configuration and the hole's place in dp; lengths are
 * converted with the given density only when the lambda runs.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Draws the finder overlay: the overlay colour everywhere but the finder's rounded hole at the
 * given place, then the hole's outline in the stroke colour and width.
 */
fun FinderOverlayDrawer(
    configuration: IFinderConfiguration,
    left: Dp,
    top: Dp,
    width: Dp,
    height: Dp,
    density: Density,
): DrawScope.() -> Unit = {
    with(density) {
        // The same radius on both axes makes every corner a circular arc.
        val radius = configuration.cornerRadius.toPx()
        val hole = Path().apply {
            // The right edge is summed in dp before conversion. For example, left 16 dp and width
            // 200 dp at density 2 gives 432 px.
            addRoundRect(
                RoundRect(
                    left.toPx(), top.toPx(), (left + width).toPx(), (top + height).toPx(),
                    CornerRadius(radius, radius),
                )
            )
        }
        // One path serves as both the clip and the outline, so the stroke is centred on the hole's
        // edge. Difference paints only outside the hole, and drawing the stroke afterwards keeps
        // it above the overlay.
        clipPath(hole, ClipOp.Difference) { drawRect(configuration.overlayColor) }
        drawPath(hole, configuration.strokeColor, style = Stroke(configuration.strokeWidth.toPx()))
    }
}
