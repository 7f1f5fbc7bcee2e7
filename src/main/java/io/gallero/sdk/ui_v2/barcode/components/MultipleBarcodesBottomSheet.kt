/*
 * Draws the sheet that lists the barcodes of multiple scanning. All state comes in as arguments
 * and every change goes out through the callbacks, so the sheet only shows what its caller holds.
 * The header buttons report taps, the title shows count, and each row reports deletes and count
 * changes by the barcode's uuid. The mode decides both the look, through its sheetContent, and
 * whether rows get counters; they get them only in counting mode with manual count changes
 * enabled. An empty list swaps the rows for a view whose button calls onStartScanning.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.components.BottomSheetRow
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * The list of multiple scanning, as FindAndPickBottomSheet is that of find and pick: a header
 * (clear all, "%d items", submit), then the empty view or the rows, each with its counter in
 * counting mode and swiped away to delete.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MultipleBarcodesBottomSheet(
    modifier: Modifier = Modifier.fillMaxSize(),
    mode: MultipleScanningMode,
    barcodes: List<BarcodeFormattedData>,
    count: Int,
    isLoading: Boolean,
    submitEnabled: Boolean,
    onStartScanning: () -> Unit,
    onClear: () -> Unit,
    onSubmit: () -> Unit,
    onDelete: (String) -> Unit,
    onPlus: (String) -> Unit,
    onMinus: (String) -> Unit,
    onManual: (String) -> Unit,
) {
    val content = mode.sheetContent
    Column(modifier) {
        BottomSheetRow()
        // Equal weights give the two button boxes the same width, so the title stays centred
        // however wide either button is.
        Row(Modifier.fillMaxWidth().height(34.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // Clearing is offered only while count is above zero.
                GalleroButton(config = content.clearAllButton, enabled = count > 0, onClick = onClear, testTag = "CLEAR_ALL_BUTTON")
            }
            if (content.title.visible) {
                // The title text is a format pattern filled with count, so a pattern such as "%d
                // items" with count 3 reads "3 items".
                Text(
                    text = String.format(content.title.textValue(), count),
                    color = content.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalGalleroTheme.current.typography.h3.withShadow(content.title),
                )
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                GalleroButton(config = content.submitButton, enabled = submitEnabled, onClick = onSubmit, testTag = "SUBMIT_BUTTON")
            }
        }
        // The 4 dp spacer matches the height of Material's linear progress bar, so the divider
        // below keeps its place when loading starts or stops.
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth()) else Spacer(Modifier.height(4.dp))
        Spacer(Modifier.height(1.dp).fillMaxWidth().background(content.dividerColor.colorOrPalette()))
        if (barcodes.isEmpty()) {
            BottomSheetEmptyView(Modifier, content, onStartScanning)
        } else {
            val counting = mode.mode == MultipleBarcodesScanningMode.COUNTING
            LazyColumn(Modifier.fillMaxWidth()) {
                // Keying rows by uuid keeps each row's remembered dismiss state with its own
                // barcode when rows above it are removed or the list changes order.
                items(barcodes, key = { it.uuid }) { data ->
                    val dismissState = rememberDismissState()
                    // The effect restarts whenever the dismiss state settles on a new value. Any
                    // value but Default deletes the barcode by uuid, whichever way the row was
                    // swiped; the row then goes away only when the caller drops it from barcodes.
                    LaunchedEffect(dismissState.currentValue) {
                        if (dismissState.currentValue != DismissValue.Default) onDelete(data.uuid)
                    }
                    // Swiping is wired in only when swipeToDelete is enabled; otherwise the row
                    // just shows its content.
                    MaybeSwipeToDismiss(content.swipeToDelete.enabled, data, content.swipeToDelete, dismissState, {
                        Surface(color = content.sheetColor.colorOrPalette()) {
                            BarcodeListItemContent(
                                data, content.manualCountChangeColor, content.manualCountChangeColor, content.manualCountChangeColor,
                                content, counting && content.manualCountChangeEnabled, content.manualCountChangeColor,
                                { onPlus(data.uuid) }, { onMinus(data.uuid) }, { onManual(data.uuid) },
                            )()
                        }
                    }, null)
                    // A divider follows every row, the last one included.
                    Spacer(Modifier.height(1.dp).fillMaxWidth().background(content.dividerColor.colorOrPalette()))
                }
            }
        }
    }
}
