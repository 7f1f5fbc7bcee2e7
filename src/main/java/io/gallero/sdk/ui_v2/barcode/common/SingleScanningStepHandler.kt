/*
 * Reacts to each single-scanning step by setting scanProcessingEnabled, emitting results or close
 * errors, and moving the step state on. Scanning is the only step that turns processing on.
 * LoadingData either jumps straight to Success when the confirmation sheet is off, or records the
 * barcode and starts data mapping. Success publishes the result and, with continuous scanning on,
 * re-arms the initial delay and returns to Scanning.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult

internal suspend fun SingleScanningStepHandler(
    model: SingleScanningUseCaseViewModel,
    step: SingleScanningStep
) {
    when (step) {
        is SingleScanningStep.Error -> {
            model.scanProcessingEnabled = false
            model._closeAction.emit(step.error)
        }

        SingleScanningStep.PermissionDenied,
        is SingleScanningStep.PresentingResult,
            -> {
            model.scanProcessingEnabled = false
        }

        SingleScanningStep.Scanning -> {
            model.scanProcessingEnabled = true
        }

        is SingleScanningStep.Success -> {
            model.scanProcessingEnabled = false
            // Publishes a single-barcode result together with the current zoom factor.
            model._resultFlow.emit(
                BarcodeScannerUiResult(
                    zoomFactor = model.zoomState.value.zoomFactor,
                    barcodes = listOf(step.item.toV2(1))
                )
            )
            if (model.enableContinuousScanning) {
                model.setInitialScanDelay()
                model.steps.value = SingleScanningStep.Scanning
            }
        }

        is SingleScanningStep.LoadingData -> {
            model.playBleepSound()
            model.scanProcessingEnabled = false
            val item = step.item

            if (!model.useCase.confirmationSheetEnabled) {
                model.steps.value = SingleScanningStep.Success(step.item)
                // Returning here skips adding the barcode and mapping its data.
                return
            }

            val barcodeUUID = model.getUniqueBarcodeUUID(step.item)

            // Only unseen UUIDs are added, starting at initialCount; a known entry flagged as an
            // error switches the step to MappingFailure, and mapping runs in either case.
            if (!model.scannedBarcodes.value.containsKey(barcodeUUID)) {
                model.barcodeActions.emit(
                    BarcodeAction.AddBarcode(
                        barcodeItem = item,
                        count = model.initialCount,
                        withTimeStamp = false,
                    )
                )
            } else {
                val formattedItem = model.scannedBarcodes.value[barcodeUUID]

                if (formattedItem != null && formattedItem.isError) {
                    model.steps.value = SingleScanningStep.MappingFailure(step.item)
                }
            }

            model.mapDataForBarcodeItem(item)
        }

        is SingleScanningStep.MappingFailure -> {
            model.scanProcessingEnabled = false
        }
    }
}
