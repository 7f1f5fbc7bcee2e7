/*
 * Turns one scanner result into barcode actions. In UNIQUE mode it removes duplicate barcodes. It
 * gathers the actions from every barcode, plays one bleep if there are any, and emits them all.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import java.util.HashSet
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Process barcode scan results: apply mode filtering, process each barcode,
 * play the bleep sound and emit the resulting actions.
 */
internal suspend fun process(
    model: MultipleScanningUseCaseViewModel,
    scannerResult: BarcodeScannerResult
) {
    // When the AR overlay is on but auto-selection is off, results are ignored here.
    if (model.arOverlayEnabled && !model.arOverlayAutoSelectionEnabled) return

    val scannedItems = when (model.useCase.mode) {
        MultipleBarcodesScanningMode.COUNTING -> scannerResult.barcodes
        MultipleBarcodesScanningMode.UNIQUE -> {
            val uniqueBarcodes = HashSet<Any?>()
            // add returns false for a UUID already seen, so only the first barcode per UUID is
            // kept; for example, UUIDs A, B, A keep two.
            scannerResult.barcodes.filterTo(mutableListOf()) { item ->
                uniqueBarcodes.add(model.getUniqueBarcodeUUID(item))
            }
        }
    }

    if (scannedItems.isEmpty()) return

    val collectedActions = scannedItems.map { barcodeItem ->
        model.processBarcodeItem(barcodeItem)
    }.flatten()

    // One bleep per batch. Each emit runs in its own viewModelScope coroutine, and joinAll waits
    // for them all.
    if (collectedActions.isNotEmpty()) model.playBleepSound()
    collectedActions.map { action ->
        model.viewModelScope.launch { model.barcodeActions.emit(action) }
    }.joinAll()
}
