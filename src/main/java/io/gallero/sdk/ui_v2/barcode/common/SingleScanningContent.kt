/*
 * Chooses which barcode info dialog to draw for a SingleScanningStep: a loading dialog, the
 * scanned result or a mapping error. Its invoke takes an AnimatedContentScope and a step, matching
 * the content lambda AnimatedContent calls for each target state. Dialog clicks are routed to the
 * view model.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialog
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogError
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogLoading
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode

// Dialog shown for the current step of single scanning.
class SingleScanningContent(
    val mode: SingleScanningMode,
    val configuration: BarcodeScannerScreenConfiguration,
    val viewModel: SingleScanningUseCaseViewModel,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, singleScanningStep: SingleScanningStep) {
        // Any step other than the three handled here composes nothing.
        when (singleScanningStep) {
            is SingleScanningStep.LoadingData -> {
                // The mapping comes from mode, while useCase is cast to SingleScanningMode; the
                // cast throws if the configuration holds another use case.
                BarcodeInfoDialogLoading(
                    mapping = mode.barcodeInfoMapping,
                    useCase = configuration.useCase as SingleScanningMode,
                )
            }

            is SingleScanningStep.PresentingResult -> {
                // A tap discards the presented result, and a long press submits it.
                BarcodeInfoDialog(
                    mode = configuration.useCase as SingleScanningMode,
                    data = singleScanningStep.data,
                    onClick = viewModel::onDiscardResultClick,
                    onLongClick = viewModel::onSubmitResultClick,
                )
            }

            is SingleScanningStep.MappingFailure -> {
                // A tap cancels and a long press retries the failed mapping.
                BarcodeInfoDialogError(
                    mapping = mode.barcodeInfoMapping,
                    onClick = viewModel::onCancelErrorDialogClick,
                    onLongClick = viewModel::onRetryErrorDialogClicked,
                )
            }

            else -> Unit
        }
    }
}
