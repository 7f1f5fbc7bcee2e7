/*
 * Wraps a BaseBarcodeViewModel as a single (Any?) -> Any? function whose behaviour is fixed by
 * kind when it is constructed.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

// kind selects the handler: 0 item handling, 1 AR item click, otherwise UI action
class BarcodeViewModelHandler(
    private val viewModel: BaseBarcodeViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The argument is cast without checks for each kind, so a value of the wrong type throws
     * ClassCastException. Only kind 0 returns data; the other kinds return Unit.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> viewModel.getFormattedData(value as BarcodeItem)
        1 -> {
            viewModel.onArBarcodeItemClick(value as BarcodeItem)
            Unit
        }
        else -> {
            viewModel.onAction(value as UiAction)
            Unit
        }
    }
}
