/*
 * Wraps one expected barcode in a RegisterExpectedBarcode action and emits it on barcodeActions.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode

internal suspend fun RegisterExpectedBarcodeEmitter(
    model: FindAndPickUseCaseViewModel,
    it: ExpectedBarcode
) {
    model.barcodeActions.emit(
        BarcodeAction.RegisterExpectedBarcode(it)
    )
}
