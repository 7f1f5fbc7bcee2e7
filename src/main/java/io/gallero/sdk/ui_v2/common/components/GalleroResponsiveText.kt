package io.gallero.sdk.ui_v2.common.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

/**
 * This is a wrapper for [Text] that automatically reduces the text size (and optionally the
 * line-height) to [TEXT_SCALE_REDUCTION_INTERVAL] (90%) of its current value if its content
 * does not fit given constraints (ex. size), as long as the reduced size stays above the
 * style's font size minus [sizeOffset].
 *
 * @param modifier The modifier to apply to this layout node.
 * @param text The text to be displayed.
 * @param color the color to apply to the text.
 * @param textAlign The alignment of the text within the lines of the container.
 * @param style TextStyle to configure the text to be displayed.
 * @param fontSize The initial size of glyphs to use when painting the text.
 * @param sizeOffset The offset to be subtracted from the style's font size to get the lower bound
 * the text size may be reduced to.
 * For example: If the style's font size equals 16sp and offset equals 8sp,
 * the text size is only reduced while it stays above 8sp.
 * @param overflow How visual overflow should be handled.
 * @param autoSize If true, line height (vertical spacing between lines of text)
 * will also be reduced to 90% whenever the text size is reduced.
 * @param maxLines The maximum number of lines for the text.
 */
@Composable
fun GalleroResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle,
    fontSize: TextUnit = style.fontSize,
    sizeOffset: Float = 8.0f,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    autoSize: Boolean = false,
    maxLines: Int = 1,
) {
    // Keyed on text and fontSize, so a new text or size starts again from fontSize and shrinks
    // only as far as that one needs.
    var textSize by remember(text, fontSize) { mutableStateOf(fontSize) }
    // When autoSize is on, line height starts at the font size rather than at the style's line
    // height.
    var lineHeight by remember(text, fontSize) { mutableStateOf(fontSize) }
    // Lower bound for the text size, in the unit of the style's font size
    val minFontSize = TextUnit(style.fontSize.value - sizeOffset, style.fontSize.type)

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        textAlign = textAlign,
        lineHeight = if (autoSize) lineHeight else style.lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = { result ->
            val lastLine = result.lineCount - 1
            val last = result.isLineEllipsized(lastLine) || result.didOverflowHeight
            if (last) {
                // Assigning state here triggers another composition and layout, so the size
                // shrinks by 10% per pass until the text fits. For example, 16sp with the default
                // offset goes 14.4, 12.96, 11.66, 10.5, 9.45, 8.5, then stops because 7.65 is not
                // above 8.
                val newScale = textSize.times(TEXT_SCALE_REDUCTION_INTERVAL)
                // The comparison is strict, so the size never reaches the bound itself. Both sides
                // must share a unit type, because comparing sp with em fails.
                if (minFontSize < newScale) {
                    textSize = newScale
                    if (autoSize) {
                        lineHeight *= TEXT_SCALE_REDUCTION_INTERVAL
                    }
                }
            }
        },
        style = style,
    )
}
