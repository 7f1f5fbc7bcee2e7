/*
 * Emits the given result onto the view model's close action flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result

internal suspend fun EmitCloseResult(
    model: SingleScanningUseCaseViewModel,
    error: Result<*>
) {
    model._closeAction.emit(error)
}
