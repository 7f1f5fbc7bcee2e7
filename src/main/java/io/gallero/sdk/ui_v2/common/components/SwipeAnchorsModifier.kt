/*
 * Layout modifier that measures its child with the incoming constraints, keeps that size and
 * places the child at the origin, while feeding two callbacks. updateDensity receives a Density
 * whenever density or font scale differs from the last measure, and onSizeChanged receives the
 * measured size through onRemeasured. Within a pass the density report happens during measure,
 * before the size is delivered.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.OnRemeasuredModifier
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

internal class SwipeAnchorsModifier(
    val updateDensity: SwipeableStateFunction,
    val onSizeChanged: SwipeableAnchorsFunction
) : InspectorValueInfo(NoInspectorInfo), LayoutModifier, OnRemeasuredModifier {
    /**
     * lastWidth keeps the last reported density and lastHeight the last font scale; starting both
     * at -1f, which no real density matches, makes the first measure always report.
     */
    var lastWidth = -1f
    var lastHeight = -1f
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Report the density only when density or font scale changed since the last measurement
        if (density != lastWidth || fontScale != lastHeight) {
            updateDensity.invoke(Density(density, fontScale))
            lastWidth = density
            lastHeight = fontScale
        }

        // The constraints pass to the child untouched, so this modifier adds no size of its own.
        val placeable = measurable.measure(constraints)
        val width = placeable.width
        val height = placeable.height

        return layout(width, height) {
            placeable.place(0, 0)
        }
    }

    /** Each new size of the sheet gives it new anchors. */
    override fun onRemeasured(size: IntSize) {
        onSizeChanged.invoke(size)
    }

    override fun toString(): String {
        return "SwipeAnchorsModifierImpl(updateDensity=$updateDensity, onSizeChanged=$onSizeChanged)"
    }
}
