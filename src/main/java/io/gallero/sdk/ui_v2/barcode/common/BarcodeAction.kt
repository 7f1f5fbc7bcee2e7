/*
 * Defines the messages that the barcode screens and view models exchange. BarcodeAction edits the
 * list of scanned barcodes, SingleScanningStep says where single scanning stands, and the loose
 * UiAction objects and classes carry requests from buttons, dialogs and AR taps. Messages without
 * parameters are objects, each a single shared instance, while messages that carry data are
 * classes.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Bitmap
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

/** A change to the view model's scanned barcodes, applied in order by collectBarcodeAction. */
sealed class BarcodeAction : UiAction {
    /**
     * Adds the item with a count of one and no timestamp unless told otherwise.
     */
    class AddBarcode(val barcodeItem: BarcodeItem, val count: Int = 1, val withTimeStamp: Boolean = false) : BarcodeAction()
    class MapBarcode(val barcodeItem: BarcodeItem) : BarcodeAction()
    /**
     * From here on, entries are addressed by uuid rather than by the BarcodeItem itself.
     */
    class BarcodeDataLoaded(val uuid: String) : BarcodeAction()
    class UpdateTimestamp(val uuid: String) : BarcodeAction()
    class CounterUp(val uuid: String) : BarcodeAction()
    class CounterDown(val uuid: String) : BarcodeAction()
    class SetCount(val uuid: String, val count: Int) : BarcodeAction()
    object ClearAll : BarcodeAction()
    class DeleteBarcode(val uuid: String) : BarcodeAction()
    class UpdateImage(val uuid: String, val image: Bitmap) : BarcodeAction()
    class UpdateFormattedData(val uuid: String, val data: BarcodeFormattedData) : BarcodeAction()
    class RegisterExpectedBarcode(val barcodeItem: ExpectedBarcode) : BarcodeAction()
}

/** The steps of single scanning; PermissionDenied only as the screen sees them. */
sealed class SingleScanningStep {
    object Scanning : SingleScanningStep()
    object PermissionDenied : SingleScanningStep()
    /**
     * Loading, presenting and mapping failure each keep the item they concern, and
     * PresentingResult also carries its formatted data.
     */
    class LoadingData(val item: BarcodeItem) : SingleScanningStep()
    class PresentingResult(val item: BarcodeItem, val data: BarcodeFormattedData) : SingleScanningStep()
    class MappingFailure(val item: BarcodeItem) : SingleScanningStep()
    class Success(val item: BarcodeItem) : SingleScanningStep()
    /**
     * Result.Failure is written fully qualified because this file imports no Result.
     */
    class Error(val error: io.gallero.common.Result.Failure) : SingleScanningStep()
}

// What the screens' buttons, dialogs and AR taps ask of the barcode view models.
object BarcodeRestart : UiAction
object BarcodeSubmit : UiAction
object BarcodeRetryMapping : UiAction
object BarcodeCancelError : UiAction
object BarcodeCancelCounter : UiAction
object BarcodeClear : UiAction
object ResetAll : UiAction
object DismissManualEdit : UiAction
object DismissConfirmation : UiAction
object MultipleScanningCloseAction : UiAction
object MultipleScanningResetAction : UiAction
object EmptyUiAction : UiAction
object PlaceholderUiAction : UiAction
/**
 * Carries the tapped item whole, not only its code or uuid.
 */
class BarcodeArClicked(val barcodeItem: BarcodeItem) : UiAction
/**
 * These three address a barcode by its code string, while CounterManual, ResetItem and CounterSet
 * below address it by uuid.
 */
class BarcodeItemDelete(val code: String) : UiAction
class BarcodeCounterManual(val code: String) : UiAction
class BarcodeSetCounter(val code: String, val count: Int) : UiAction
class CounterManual(val uuid: String) : UiAction
class ResetItem(val uuid: String) : UiAction
class CounterSet(val uuid: String, val count: Int) : UiAction
class BarcodeSelectedAction(val barcode: String) : UiAction

/** What the screen's result flow carries for the AR overlay. */
interface BarcodeScanAction

/** Every use-case view model is a barcode view model. */
typealias BarcodeUseCaseViewModelImpl = BaseBarcodeViewModel
