/*
 * Resolves display data for one scanned barcode and publishes it through the view model's
 * barcodeActions. A cached result in barcodeMappedData is used first. Otherwise
 * launchBarcodeDataMapping runs under mappingTimeout. On success, an UpdateFormattedData is
 * emitted before BarcodeDataLoaded. A timeout or a thrown error logs, emits an error update and
 * calls onBarcodeDataError instead. Whatever the outcome, the barcode's entry in
 * barcodeMappingJobs is removed and its job cancelled.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.util.log.LoggerProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun barcodeMappingCoroutine(
    barcodeItem: BarcodeItem,
    viewModel: BaseBarcodeViewModel,
    formattedData: BarcodeFormattedData,
    barcodeItemMapper: BarcodeItemMapper,
    barcode: String,
) {
    try {
        // withTimeoutOrNull returns null when mapping outlasts mappingTimeout. That null becomes
        // the exception below, so a timeout takes the same error path as a failed mapping.
        val result = viewModel.barcodeMappedData[barcode] ?: withTimeoutOrNull(BaseBarcodeViewModel.mappingTimeout) {
            viewModel.launchBarcodeDataMapping(
                barcodeItem,
                formattedData,
                barcodeItemMapper,
                barcode
            )
        } ?: throw IllegalStateException("Mapping timeout")

        // Only title, subtitle and image are taken from the result, and both the loading and error
        // flags are cleared.
        viewModel.barcodeActions.emit(
            BarcodeAction.UpdateFormattedData(
                barcode,
                formattedData.copy(
                    title = result.title,
                    subtitle = result.subtitle,
                    barcodeImage = result.barcodeImage,
                    isLoading = false,
                    hasError = false
                )
            )
        )
        // Through the actions, so that the data above is in place when it is read.
        viewModel.barcodeActions.emit(BarcodeAction.BarcodeDataLoaded(barcode))
    } catch (cancellation: CancellationException) {
        // A cancelled mapping (the screen closed, or the job was replaced) failed nothing.
        throw cancellation
    }catch (error: Throwable) {
        LoggerProvider.logger.e(
            "BarcodeViewModel",
            "Mapping error for barcode item: $barcodeItem :${error.message}",
        )
        // The failed item keeps its earlier title and subtitle but stops showing as loading and is
        // marked as errored.
        viewModel.barcodeActions.emit(
            BarcodeAction.UpdateFormattedData(
                barcode,
                formattedData.copy(isLoading = false, hasError = true)
            )
        )
        viewModel.onBarcodeDataError(barcode)
    } finally {
        // The job is read before its map entry is removed, since afterwards it could no longer be
        // found to cancel.
        val mappingJob = viewModel.barcodeMappingJobs.value[barcode]
        // This assigns a new map without this barcode to value, rather than changing the old map.
        viewModel.barcodeMappingJobs.value -= barcode
        mappingJob?.cancel()
    }
}
