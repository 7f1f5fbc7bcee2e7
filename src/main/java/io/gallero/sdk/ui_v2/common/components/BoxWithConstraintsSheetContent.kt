/*
 * Measures the space available, subtracts the status bar height, and shows AnimatedSheetContent
 * with that height as its content cap while visible is true. Dp sizes are passed on as raw floats
 * through .value, and AnimatedSheetContent turns them back into dp.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
@ExperimentalMaterial3Api
fun BoxWithConstraintsSheetContent(
    visible: Boolean,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    sheetMaxWidth: Dp,
    shape: Shape,
    containerColor: Color,
    scrimColor: Color,
    windowInsets: WindowInsets,
    content: @Composable () -> Unit
) {
    // BoxWithConstraints supplies maxHeight from the incoming constraints, which the height cap
    // below is derived from.
    BoxWithConstraints {
        // The status bar's top inset comes in pixels, and converting it with the current density
        // gives dp.
        val topPadding: Dp = with(LocalDensity.current) {
            WindowInsets.statusBars.getTop(this).toDp()
        }
        // For example, a maxHeight of 800 dp and a 24 dp status bar give a cap of 776 dp, so the
        // sheet's content stays below the status bar.
        val height = maxHeight - topPadding

        // When visible turns false, AnimatedVisibility animates the sheet out before removing it.
        AnimatedVisibility(visible = visible) {
            AnimatedSheetContent(
                onDismiss = onDismiss,
                sheetState = sheetState,
                sheetMaxWidth = sheetMaxWidth.value,
                shape = shape,
                containerColor = containerColor,
                scrimColor = scrimColor,
                windowInsets = windowInsets,
                maxContentHeight = height.value,
                content = content
            )
        }
    }
}
