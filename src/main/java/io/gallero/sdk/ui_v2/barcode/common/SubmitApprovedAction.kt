/*
 * Binds the view model's onSubmitApproved as a no-argument callback.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal fun submitApprovedAction(viewModel: FindAndPickUseCaseViewModel): () -> Unit =
    viewModel::onSubmitApproved
