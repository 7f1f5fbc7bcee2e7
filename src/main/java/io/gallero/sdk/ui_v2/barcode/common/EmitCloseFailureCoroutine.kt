package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result

/** Emits [failure] on the close action flow. */
internal suspend fun FindAndPickUseCaseViewModel.emitCloseFailureCoroutine(failure: Result.Failure) {
    // Suspends the caller until the close action flow accepts the failure.
    this._closeAction.emit(failure)
}
