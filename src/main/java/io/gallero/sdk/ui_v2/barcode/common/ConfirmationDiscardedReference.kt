/*
 * Turns the given view model's onConfirmationDiscarded into a bound callback.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal fun confirmationDiscardedReference(viewModel: FindAndPickUseCaseViewModel): () -> Unit =
    viewModel::onConfirmationDiscarded
