package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode

/**
 * Emits a [BarcodeAction.RegisterExpectedBarcode] for [expectedBarcode] on the barcode actions flow.
 */
internal suspend fun FindAndPickUseCaseViewModel.registerExpectedBarcodeCoroutine(
    expectedBarcode: ExpectedBarcode
) {
    // Nothing here filters duplicates, so registering the same barcode twice emits two actions.
    this.barcodeActions.emit(BarcodeAction.RegisterExpectedBarcode(expectedBarcode))
}
