/*
 * Builds the content lambda for multiple-scanning mode, which shows the count editor only when
 * manual edit data is non-null and renders nothing for null.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialog
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode

// Animated content that shows the count edit dialog while manual edit data is present.
internal fun MultipleScanningDialogContent(
    configuration: BarcodeScannerScreenConfiguration,
    viewModel: MultipleScanningUseCaseViewModel
): @Composable AnimatedContentScope.(ManualEditDialogData?) -> Unit = { manualEditDialogData ->
    manualEditDialogData?.let {
        // Requires configuration.useCase to be a MultipleScanningMode, or the cast throws; the
        // cancel callback is remembered per view model.
        UpdateItemCountDialog(
            params = (configuration.useCase as MultipleScanningMode).manualCountEditDialog,
            manualEditDialogData = it,
            onCancelBarcodeCounter = remember(viewModel) { viewModel::onCancelBarcodeCounter }
        ) {
            // Routes the entered count to the barcode with this data's UUID.
            viewModel.onSetBarcodeCounter(manualEditDialogData.uuid, it)
        }
    }
}
