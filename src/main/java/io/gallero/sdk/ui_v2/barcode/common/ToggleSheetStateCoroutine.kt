package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.common.components.BottomSheetState

/**
 * Toggles the sheet: expands it when collapsed, otherwise collapses it.
 */
public suspend fun BottomSheetState.toggleSheetStateCoroutine() {
    // Same logic as expandOrCollapseSheetCoroutine; the sheet toggle buttons call this one.
    if (this.isCollapsed){
       this.expand()
    } else {
        this.collapse()
    }
}
