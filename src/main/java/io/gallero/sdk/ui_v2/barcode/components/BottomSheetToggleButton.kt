/*
 * Draws a fixed-height strip with a round list button at its bottom end and, when the counter is
 * positive, a badge showing the count over the button's top-start corner. The strip height is
 * exposed so other layouts can reserve the same space. Colors come from the BadgedButton through
 * colorOrPalette, and the badge text style comes from the current theme. Two previews pass sample
 * counts of 7 and 33 to show the round and the oval badge, and internal entry points rerun each
 * preview through recompose.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.BadgedButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * These sizes are plain floats in dp units, turned into Dp with .dp where they are used.
 */
private const val bottomSheetToggleButtonLayoutHeight = 130f
private const val buttonSize = 66f
private const val buttonBottomPadding = 40f
private val OvalShape = RoundedCornerShape(50.dp)

/**
 * Returns the 130 dp strip height as a raw float, so callers can offset other content by the same
 * amount.
 */
fun getBottomSheetToggleButtonLayoutHeight(): Float {
    return bottomSheetToggleButtonLayoutHeight
}

@Composable
fun BottomSheetToggleButton(
    modifier: Modifier = Modifier,
    button: BadgedButton,
    counter: State<Int>,
    onClick: () -> Unit,
) {
    // The outer box is 130 dp tall with 40 dp of bottom padding, so the 66 dp button sits 40 dp
    // above the strip's bottom edge, at its end side.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(bottomSheetToggleButtonLayoutHeight.dp)
            .padding(bottom = buttonBottomPadding.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        // The inner box wraps the button, so the badge's TopStart alignment is taken from the
        // button and not from the whole strip.
        Box {
            // When the button is hidden, no badge is drawn either, even if the counter is
            // positive.
            if (button.visible) {
                IconButton(
                    onClick = { onClick() },
                    modifier = Modifier
                        .size(buttonSize.dp)
                        .clip(CircleShape)
                        .background(button.backgroundColor.colorOrPalette(), CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Filled.List,
                        contentDescription = null,
                        tint = button.foregroundColor.colorOrPalette()
                    )
                }
                // Counts with more than one digit get a wider badge
                val shape = if (counter.value > 9) OvalShape else CircleShape
                // A count of zero or less shows no badge. For example, 7 gets a circular badge and
                // 33 gets an oval one.
                if (counter.value > 0) {
                    Box(
                        modifier = Modifier
                            .clip(shape)
                            .background(button.badgeBackgroundColor.colorOrPalette(), shape)
                            .padding(horizontal = 6.5.dp)
                            .align(Alignment.TopStart),
                        contentAlignment = Alignment.Center
                    ) {
                        // maxLines = 1 keeps larger counts on one line, so the badge grows wider
                        // instead of taller.
                        Text(
                            text = counter.value.toString(),
                            color = button.badgeForegroundColor.colorOrPalette(),
                            maxLines = 1,
                            style = LocalGalleroTheme.current.typography.h3
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun BottomSheetToggleButtonPreview() {
    val listButton: BadgedButton = MultipleScanningMode().sheet.listButton
    // remember keeps the same sample state across recompositions of the preview.
    val counter = remember { mutableStateOf(7) }
    BottomSheetToggleButton(
        button = listButton,
        counter = counter
    ) { /* empty */ }
}

@Preview
@Composable
private fun BottomSheetToggleButtonPreviewBigCount() {
    val listButton: BadgedButton = MultipleScanningMode().sheet.listButton
    val counter = remember { mutableStateOf(33) }
    BottomSheetToggleButton(
        button = listButton,
        counter = counter
    ) { /* empty */ }
}

/** The restart entries that the hand-compiled ComposableDispatchLambda calls (cases 21, 22). */
internal fun recomposeBottomSheetToggleButtonPreview(changed: Int, composer: Composer, force: Int): Any =
    recompose(composer) { BottomSheetToggleButtonPreview() }

/**
 * Runs the 33-count preview through recompose with the supplied composer, like the entry above
 * does for the 7-count preview.
 */
internal fun recomposeBottomSheetToggleButtonPreviewBigCount(changed: Int, composer: Composer, force: Int): Any =
    recompose(composer) { BottomSheetToggleButtonPreviewBigCount() }
