/*
 * Measures the content with the incoming constraints, reports the content's own size, and places
 * it at the top-left corner of the path's bounds.
 */
package ca

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/** A layout block the shrinker merged by kind; kind 1 places its content at the path's bounds. */
class k_2(private val path: Path, private val kind: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The bounds are read during measuring, so a path changed afterwards moves nothing until
        // the next measure; a left of 10.5 rounds to 11, and -10.5 rounds to -10.
        val bounds = path.getBounds()
        return scope.layout(placeable.width, placeable.height) {
            placeable.place(bounds.left.roundToInt(), bounds.top.roundToInt())
        }
    }
}
