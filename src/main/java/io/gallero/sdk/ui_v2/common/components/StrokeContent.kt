/*
 * Draws the finder's outline on a full-size Canvas, either whole or clipped to its four corner
 * regions. Both styles share one outline lambda, so the corner pieces match the full shape
 * exactly.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.Dp
import io.gallero.sdk.ui_v2.common.FinderStyle

/**
 * The finder's outline over the whole area: a rounded rectangle, or for CORNERED only its four
 * corners (each a third of the side).
 */
@Composable
fun StrokeContent(strokeWidth: Dp, cornerRadius: Dp, style: FinderStyle, strokeColor: Color) {
    Canvas(Modifier.fillMaxSize()) {
        val stroke = strokeWidth.toPx()
        // A stroke is centred on its path, so insetting by half the width and shrinking by the
        // whole width keeps it inside the canvas: a 4 px stroke on 100 px spans 0 to 100.
        val half = stroke / 2
        val outline: () -> Unit = {
            drawRoundRect(
                strokeColor, Offset(half, half), Size(size.width - stroke, size.height - stroke),
                CornerRadius(cornerRadius.toPx()), style = Stroke(stroke),
            )
        }
        if (style == FinderStyle.STROKED) {
            outline()
        } else {
            val w = size.width / 3
            val h = size.height / 3
            // Clips to the corner thirds, leaving the middle thirds undrawn: a 300 px width gives
            // clips from 0 to 100 and from 200 to 300.
            for ((x, y) in listOf(0f to 0f, 2 * w to 0f, 0f to 2 * h, 2 * w to 2 * h)) {
                clipRect(x, y, x + w, y + h) { outline() }
            }
        }
    }
}
