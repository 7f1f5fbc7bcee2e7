/*
 * Turns the given view model's onSubmitApproved into a bound callback.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal fun submitApprovedReference(viewModel: FindAndPickUseCaseViewModel): () -> Unit =
    viewModel::onSubmitApproved
