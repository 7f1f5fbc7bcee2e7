/*
 * Shows a modal bottom sheet whose visibility follows the `visible` flag and which has a small
 * drag-handle row at its top. When `visible` changes, a launched effect either shows the sheet
 * state or runs `hideSheet`. `hideSheet` animates the sheet away in a coroutine and calls
 * `onDismiss` once the sheet is no longer visible. A remembered `confirmValueChange` check, which
 * the sheet state and `hideSheet` both use, refuses the Hidden value while `preventDismiss` is
 * true. Palette helpers supply the handle colours, and two restart entries compose the handle or
 * the row again with a captured colour.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import kotlinx.coroutines.launch
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * Draws a 33 by 4 dp pill. Its 2 dp corner radius is half the height, so both ends are fully
 * rounded.
 */
@Composable
fun BottomSheetHandle(
    color: Color = paletteColor { handleOutlineColor(it) }
) {
    Surface(
        modifier = Modifier
            .height(4.dp)
            .width(33.dp),
        shape = RoundedCornerShape(2.dp),
        color = color
    ) {}
}

/**
 * The 14 dp row centres the 4 dp handle, which leaves (14 − 4) / 2 = 5 dp above and below it. The
 * row passes its own colour down, so the handle's default colour is never used here.
 */
@Composable
fun BottomSheetRow(
    color: Color = paletteColor { rowOutlineColor(it) }
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(14.dp),
        contentAlignment = Alignment.Center
    ) {
        BottomSheetHandle(color = color)
    }
}

/** The handle's default colour: the palette's outline. */
fun handleOutlineColor(palette: Palette): GalleroColor = palette.sbColorOutline

/** The handle row's default colour, the same outline. */
fun rowOutlineColor(palette: Palette): GalleroColor = palette.sbColorOutline

/**
 * `skipPartiallyExpanded` defaults to true, so the sheet moves straight between Hidden and fully
 * expanded. The content width is capped at `sheetMaxWidth`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GalleroModalBottomSheetDialog(
    visible: Boolean,
    preventDismiss: Boolean = false,
    skipPartiallyExpanded: Boolean = true,
    shape: Shape = RoundedCornerShape(topStart = Constants.Ui.bottomSheetCornerRadius, topEnd = Constants.Ui.bottomSheetCornerRadius, bottomEnd = 0.dp, bottomStart = 0.dp),
    windowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    sheetMaxWidth: Dp = 500.dp,
    scrimColor: Color = Color.Black.copy(alpha = 0.5f),
    containerColor: Color = Color.White,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The lambda is remembered once (the sheet state keeps it) and reads the latest preventDismiss.
    // While that is true, only Hidden is refused.
    val currentPreventDismiss = rememberUpdatedState(preventDismiss)
    // For example, with `preventDismiss` true, Hidden gives `false` and the change is refused,
    // while Expanded gives `true`. With `preventDismiss` false, every value is accepted.
    val confirmValueChange: (SheetValue) -> Boolean = remember { { value: SheetValue -> value != SheetValue.Hidden || !currentPreventDismiss.value } }
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = confirmValueChange
    )

    // The scope belongs to this composition, so a hide started from it is cancelled if the dialog
    // leaves composition.
    val scope = rememberCoroutineScope()

    // Hides the sheet if hiding is allowed, then reports the dismissal once it is no longer visible
    val hideSheet: () -> Unit = remember(sheetState, scope, onDismiss) {
        {
            // If hiding is refused, or the sheet is already Hidden, nothing happens and
            // `onDismiss` is not called. This keeps a repeated hide from reporting a second
            // dismissal.
            if (confirmValueChange(SheetValue.Hidden) && sheetState.currentValue != SheetValue.Hidden) {
                // The completion handler also runs when the coroutine is cancelled, so `onDismiss`
                // is reported only if the sheet really ended up not visible.
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            }
        }
    }

    // The effect restarts each time `visible` flips. On first composition with `visible` false,
    // the state starts Hidden, so `hideSheet` does nothing.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            hideSheet()
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The sheet is composed only while `visible` is true. Its own dismiss requests, such as a
        // scrim tap, call `onDismiss` directly rather than going through `hideSheet`.
        if (visible) {
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                sheetMaxWidth = sheetMaxWidth,
                shape = shape,
                containerColor = containerColor,
                scrimColor = scrimColor,
                dragHandle = { BottomSheetRow() },
                contentWindowInsets = { windowInsets },
            ) {
                content()
            }
        }
    }
}

// The restart entries that the hand-compiled ModalBottomSheetDialogLambda calls: each composes the
// handle again with the colour it captured.

@JvmName("recomposeBottomSheetHandle")
internal fun recomposeBottomSheetHandle(color: Color, changed: Int, defaults: Int, composer: Composer, force: Int): Any =
    recompose(composer) { BottomSheetHandle(color) }

/**
 * `BottomSheetRow` forwards the captured colour to the handle, so this single colour sets both the
 * row and the handle.
 */
@JvmName("recomposeBottomSheetRow")
internal fun recomposeBottomSheetRow(color: Color, changed: Int, defaults: Int, composer: Composer, force: Int): Any =
    recompose(composer) { BottomSheetRow(color) }
