/*
 * Applies one BarcodeAction to the view model's state, mostly the scannedBarcodes map keyed by
 * uuid. Each change builds a new map with plus or minus and assigns it to scannedBarcodes.value
 * instead of changing the map in place. An update for a uuid that is not in the map leaves the map
 * alone, yet CounterUp and SetCount still call their hooks. Registration, mapping and data-loaded
 * actions are handed to other view-model methods.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis

@Suppress("ReturnCount", "CyclomaticComplexMethod", "NestedBlockDepth")
internal suspend fun BaseBarcodeViewModel.collectBarcodeAction(action: BarcodeAction) {
    when (action) {
        is BarcodeAction.AddBarcode -> {
            addBarcodeItem(action)
        }

        is BarcodeAction.CounterDown -> {
            val uuid = action.uuid
            // An unknown uuid ends here, so no delete is emitted for it.
            val data = scannedBarcodes.value[uuid] ?: return
            // A count of 1 is never lowered to 0 and the entry is deleted instead; for example, 3
            // becomes 2, while 1 emits DeleteBarcode.
            if (data.count > 1) {
                scannedBarcodes.value =
                    scannedBarcodes.value + (uuid to data.copy(count = data.count - 1))
            } else {
                barcodeActions.emit(BarcodeAction.DeleteBarcode(uuid))
            }
        }

        is BarcodeAction.CounterUp -> {
            val uuid = action.uuid
            val data = scannedBarcodes.value[uuid]
            if (data != null) {
                scannedBarcodes.value =
                    scannedBarcodes.value + (uuid to data.copy(count = data.count + 1))
            }
            // Runs even when the uuid is absent from the map.
            onBarcodeCounterUp(uuid)
        }

        is BarcodeAction.UpdateFormattedData -> {
            // Only existing entries are replaced, so a late update cannot bring back a deleted
            // barcode.
            if (scannedBarcodes.value[action.uuid] != null) {
                scannedBarcodes.value =
                    scannedBarcodes.value + (action.uuid to action.data)
            }
        }

        is BarcodeAction.DeleteBarcode -> {
            scannedBarcodes.value = scannedBarcodes.value - action.uuid
            onDeleteBarcode(action.uuid)
        }

        is BarcodeAction.ClearAll -> {
            // Pending mapping jobs are cancelled before both maps are emptied.
            barcodeMappingJobs.value.forEach { (_, deferred) ->
                deferred.cancel()
            }
            barcodeMappingJobs.value = emptyMap()
            scannedBarcodes.value = emptyMap()
        }

        is BarcodeAction.UpdateTimestamp -> {
            val uuid = action.uuid
            val data = scannedBarcodes.value[uuid]
            if (data != null) {
                scannedBarcodes.value =
                    scannedBarcodes.value + (uuid to data.copy(timestamp = currentSyncTimeMillis()))
            }
        }

        is BarcodeAction.UpdateImage -> {
            val uuid = action.uuid
            val image = action.image
            val data = scannedBarcodes.value[uuid]
            if (data != null) {
                scannedBarcodes.value =
                    scannedBarcodes.value + (uuid to data.copy(barcodeImageBitmap = image))
            }
        }

        is BarcodeAction.SetCount -> {
            val uuid = action.uuid
            val count = action.count
            val data = scannedBarcodes.value[uuid]
            if (data != null) {
                scannedBarcodes.value =
                    scannedBarcodes.value + (uuid to data.copy(count = count))
            }
            // Called with the requested count even when the uuid is absent.
            onBarcodeCounterSetupUp(uuid, count)
        }

        is BarcodeAction.RegisterExpectedBarcode -> {
            onRegisterExpectedBarcode(action.barcodeItem)
        }

        is BarcodeAction.MapBarcode -> {
            mapDataForBarcodeItem(action.barcodeItem)
        }

        is BarcodeAction.BarcodeDataLoaded -> barcodeDataLoadedCoroutine(this, action.uuid)
    }
}
