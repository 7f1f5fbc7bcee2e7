/*
 * Emits a registration for each expected barcode in its own view model coroutine, then suspends
 * until all of them have finished.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun RegisterAllExpectedBarcodes(model: FindAndPickUseCaseViewModel) {
    model.useCase.expectedBarcodes.map {
        model.viewModelScope.launch {
            RegisterExpectedBarcodeEmitter(model, it)
        }
    }.joinAll()
}
