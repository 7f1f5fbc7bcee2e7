/*
 * Draws a camera hint as a surface with the background's fill colour, an optional border and a
 * minimum height of 24 dp, holding centred styled text. GalleroCameraHint decides visibility and
 * the border, then hands the text to SingleScanningComposable, which pads it according to the
 * stroke width. The surface is one merged semantics node, so its text is read as a whole.
 * invokeGalleroCameraHint re-runs the hint through recompose with the composer it is given.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * When visible is false nothing is composed, so the hint takes no space; the shape is used both to
 * clip and to outline the surface.
 */
@Composable
fun GalleroCameraHint(
    modifier: Modifier = Modifier,
    visible: Boolean,
    background: BackgroundStyle,
    text: StyledText,
    padding: PaddingValues = PaddingValues(0.dp),
    shape: Shape = RoundedCornerShape(4.dp)
) {
    if (visible) {
        // The string is read here even when text.visible is false, in which case it is never
        // drawn.
        val t = text.textValue()
        // A border exists only when the stroke has width above zero and a colour that is not
        // transparent; a width of 1.5 with an opaque colour gives a 1.5 dp border, and a width of
        // 0 gives null.
        val border =
            (background.strokeWidth > 0.0 && !background.strokeColor.isTransparent()).let { visible ->
                if (visible) BorderStroke(
                    background.strokeWidth.toFloat().dp,
                    background.strokeColor.colorOrPalette()
                ) else null
            }
        // Clipping with the same shape keeps the content inside the rounded corners, and
        // semantics(true) merges the descendants into one node.
        Surface(
            modifier = modifier
                .sizeIn(minHeight = 24.dp)
                .clip(shape)
                .semantics(true) { applyGalleroCameraHintSemantics(this) },
            shape = shape,
            color = background.fillColor.colorOrPalette(),
            border = border
        ) {
            // The background is passed on so the text padding grows with the stroke width.
            SingleScanningComposable(
                text = text,
                background = background,
                padding = padding,
                data = t
            )
        }
    }
}

/**
 * The hint's text: padded by the background's stroke width (a stroke of 2 gives 10 horizontal and
 * 6 vertical), in body2 with the text's colour and shadow. Hidden text draws nothing.
 */
@Composable
private fun SingleScanningComposable(text: StyledText, background: BackgroundStyle, padding: PaddingValues, data: String) {
    if (!text.visible) return
    // The caller's padding is applied outside the stroke-based padding, so the two add up.
    Text(
        data,
        Modifier.padding(padding).padding(
            horizontal = (background.strokeWidth + 8).dp,
            vertical = (background.strokeWidth + 4).dp,
        ),
        textAlign = TextAlign.Center,
        style = LocalGalleroTheme.current.typography.body2.copy(color = text.color.colorOrPalette()).withShadow(text),
    )
}

/** The hint's semantics: one merged node that reads its text, with no properties of its own. */
internal fun applyGalleroCameraHintSemantics(receiver: SemanticsPropertyReceiver) {}

/** The icon hint's semantics, merged alike. */
internal fun applyGalleroIconHintSemantics(receiver: SemanticsPropertyReceiver) {}

/** The restart entry that the hand-compiled ScannerContentLambda calls: the hint again, as captured. */
internal fun invokeGalleroCameraHint(
    modifier: Modifier,
    visible: Boolean,
    background: BackgroundStyle,
    text: StyledText,
    padding: PaddingValues,
    shape: Shape,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { GalleroCameraHint(modifier, visible, background, text, padding, shape) }
