/*
 * Runs on the view model's dispatcher. It first emits UpdateFormattedData to mark the entry as
 * loading with any error cleared. It then converts the item with toV2(1), loads its data through
 * the mapper and returns the result.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import kotlinx.coroutines.withContext

internal suspend fun BaseBarcodeViewModel.launchBarcodeDataMapping(
    item: BarcodeItem,
    formattedData: BarcodeFormattedData,
    mapper: BarcodeItemMapper,
    uuid: String,
): BarcodeMappedData =
    withContext(dispatcher) {
        val updatedData = formattedData.copy(isLoading = true, hasError = false)
        barcodeActions.emit(
            BarcodeAction.UpdateFormattedData(
                uuid = uuid,
                data = updatedData,
            )
        )

        val scannerItem = item.toV2(1)
        val barcodeData = loadData(mapper, scannerItem)

        // The result is also kept in barcodeMappedData under the uuid for later lookup.
        barcodeMappedData[uuid] = barcodeData
        barcodeData
    }
