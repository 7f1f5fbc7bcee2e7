/*
 * Draws the snap button into a given DrawScope from plain values and two animated states, and
 * supplies three no-op click handlers that return Unit. Both shapes are centred in the scope and
 * share one alpha, so disabling or hiding acts on the whole button at once.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the snap button, as the hand-compiled SnapButtonInvoker calls it: nothing while hidden;
 * else a [width] × [height] rounded rectangle in [backgroundColor] with [cornerRadius] corners, and
 * centred on it a disc in [contentColor] whose size follows the icon's animated scale and whose
 * opacity the label's animated value gives. The button takes [alpha], halved while disabled.
 */
@JvmName("drawSnapButton")
internal fun drawSnapButton(
    width: Float,
    height: Float,
    backgroundColor: Color,
    cornerRadius: Float,
    icon: State<Float>,
    enabled: Boolean,
    label: State<Float>,
    visible: Boolean,
    alpha: Float,
    contentColor: Color,
    scope: DrawScope,
): Any = with(scope) {
    if (!visible) return@with
    val buttonAlpha = if (enabled) alpha else alpha / 2
    // Centres the rectangle in the draw area: a 200×100 area with a 120×60 button gives top-left
    // (40, 20).
    val topLeft = Offset((size.width - width) / 2, (size.height - height) / 2)
    drawRoundRect(backgroundColor, topLeft, Size(width, height), CornerRadius(cornerRadius), alpha = buttonAlpha)
    // The radius scales with the icon state, and the circle's alpha is multiplied by the label
    // state: a 120×60 button at scale 0.5 gets radius 15, and a disabled alpha of 1 with a label
    // of 0.4 gives 0.5 × 0.4 = 0.2.
    drawCircle(contentColor, minOf(width, height) / 2 * icon.value, center, alpha = buttonAlpha * label.value)
}

// The snap button's empty clicks, as ComponentProviderAction hands them out.
internal fun noOpSnapButtonClick1(): Any = Unit
internal fun noOpSnapButtonClick2(): Any = Unit
internal fun noOpSnapButtonClick3(): Any = Unit
