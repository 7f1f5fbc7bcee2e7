package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Registers every expected barcode of the use case in parallel and waits until all are registered.
 */
internal suspend fun FindAndPickUseCaseViewModel.registerAllExpectedBarcodesCoroutine() {
    // An empty expectedBarcodes list makes no deferreds, and awaitAll returns at once.
    this.useCase.expectedBarcodes.map { barcode: ExpectedBarcode ->
        this.viewModelScope.async {  // Gives a deferred to allow awaiting
            registerExpectedBarcodeCoroutine(barcode)
        }
    }.awaitAll()
}
