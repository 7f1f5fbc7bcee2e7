/*
 * Builds the content lambda for find-and-pick dialogs. An edit-count state shows a count editor
 * whose saved value goes back to the view model by barcode UUID. The confirmation and partial-scan
 * states show alerts whose buttons either approve or discard the submission. None shows nothing.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialog
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.common.components.GalleroAlert

// Animated content that shows the dialog matching the current find-and-pick dialog state.
internal fun FindAndPickDialogContent(
    configuration: BarcodeScannerScreenConfiguration,
    viewModel: FindAndPickUseCaseViewModel,
    scanningMode: FindAndPickScanningMode
): @Composable AnimatedContentScope.(FindAndPickUseCaseViewModel.FindAndPickDialog) -> Unit = { dialog ->
    when (dialog) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> {
            // Requires configuration.useCase to be a FindAndPickScanningMode, otherwise the cast
            // throws; remember(viewModel) keeps the same callback reference across recompositions
            // until the view model changes.
            UpdateItemCountDialog(
                params = (configuration.useCase as FindAndPickScanningMode).manualCountEditDialog,
                manualEditDialogData = dialog.data,
                onCancelBarcodeCounter = remember(viewModel) { viewModel::onCancelBarcodeCounter }
            ) {
                // Receives the entered count and applies it to the barcode identified by the
                // dialog data's UUID.
                viewModel.onSetBarcodeCounter(dialog.data.uuid, it)
            }

        }
        FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> {
            GalleroAlert(
                config = scanningMode.confirmationAlertDialog,
                okClick = remember(viewModel) { viewModel::onSubmitApproved },
                cancelClick = remember(viewModel) { viewModel::onConfirmationDiscarded }
            )
        }

        FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> {
            // Uses the same callbacks as the confirmation alert; only the alert configuration
            // differs.
            GalleroAlert(
                config = scanningMode.partialScannedAlertDialog,
                okClick = remember(viewModel) { viewModel::onSubmitApproved },
                cancelClick = remember(viewModel) { viewModel::onConfirmationDiscarded }
            )
        }
        FindAndPickUseCaseViewModel.None -> Unit
    }
}
