/*
 * Wraps the Material 3 ModalBottomSheet with fixed styling: no drag handle, zero tonal elevation,
 * and the caller's width, shape, colours and insets. The content goes through
 * ModalBottomSheetContent, which caps its height at maxContentHeight.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Sizes arrive as plain Floats read as dp, so a sheetMaxWidth of 640f becomes 640.dp.
 */
@Composable
@ExperimentalMaterial3Api
fun AnimatedSheetContent(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    sheetMaxWidth: Float,
    shape: Shape,
    containerColor: Color,
    scrimColor: Color,
    windowInsets: WindowInsets,
    maxContentHeight: Float,
    content: @Composable () -> Unit,
) {
    // The empty dragHandle lambda draws no handle, and the insets lambda hands the sheet the
    // caller's insets unchanged.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth.dp,
        shape = shape,
        containerColor = containerColor,
        tonalElevation = 0.dp,
        scrimColor = scrimColor,
        dragHandle = {},
        contentWindowInsets = { windowInsets },
        content = { ModalBottomSheetContent(maxContentHeight, content) },
    )
}
