package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState as x
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData

// Scrolls back to the first item when the tracked barcode changed, then stores the current uuid.
internal suspend fun SelectedBarcodeUuidSync(
    codesState: State<List<BarcodeFormattedData>>,
    selectedBarcodeUuid: MutableState<String?>,
    scrollState: x,
) {
    // An empty list gives null, so clearing the list after a selection also scrolls back.
    if (codesState.value.lastOrNull()?.uuid != selectedBarcodeUuid.value) {
        scrollState.scrollToItem(0)
    }
    selectedBarcodeUuid.value = codesState.value.lastOrNull()?.uuid
}
