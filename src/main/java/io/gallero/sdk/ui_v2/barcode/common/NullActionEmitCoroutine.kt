package io.gallero.sdk.ui_v2.barcode.common

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits null into the flow.
 */
internal suspend fun MutableSharedFlow<BarcodeScanAction?>.emitNullAction() {
    // emit suspends while the flow's buffer is full. Each subscriber receives null as an action
    // like any other.
    this.emit(null)
}
