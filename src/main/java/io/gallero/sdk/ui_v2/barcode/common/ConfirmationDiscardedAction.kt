/*
 * Binds the view model's onConfirmationDiscarded as a no-argument callback.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal fun confirmationDiscardedAction(viewModel: FindAndPickUseCaseViewModel): () -> Unit =
    viewModel::onConfirmationDiscarded
