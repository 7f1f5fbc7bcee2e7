/*
 * Binds the view model's onCancelBarcodeCounter as a no-argument callback.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal fun cancelBarcodeCounterReference(viewModel: FindAndPickUseCaseViewModel): () -> Unit =
    viewModel::onCancelBarcodeCounter
