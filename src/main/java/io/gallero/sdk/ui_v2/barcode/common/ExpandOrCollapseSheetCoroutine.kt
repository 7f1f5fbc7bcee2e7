package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.common.components.BottomSheetState

/**
 * Expands the sheet when it is collapsed, otherwise collapses it.
 */
public suspend fun BottomSheetState.expandOrCollapseSheetCoroutine() {
    // Any state other than collapsed leads to collapse, so every call changes the sheet.
    if (this.isCollapsed){
       this.expand()
    } else {
        this.collapse()
    }
}
