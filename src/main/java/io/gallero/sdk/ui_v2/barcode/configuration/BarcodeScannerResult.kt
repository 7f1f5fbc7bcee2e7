/*
 * Models how the scanner screen ends: either a BarcodeScannerUiResult with the barcodes or an
 * Error wrapping a failure, and only the former can travel in a parcel.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcelable
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import kotlinx.parcelize.Parcelize

/** What the scanner screen ends with: the barcodes it returns, or the error it closed on. */
sealed interface BarcodeScannerResult {
    class Error(val error: Result.Failure) : BarcodeScannerResult
}

/** The barcodes the screen returns, each with its count, and the zoom they were read at. */
@Parcelize
data class BarcodeScannerUiResult(val barcodes: List<BarcodeScannerUiItem>, val zoomFactor: Float) :
    BarcodeScannerResult, Parcelable

/**
 * Parcelize needs the BarcodeItem to be parcelable as well.
 */
@Parcelize
data class BarcodeScannerUiItem(val barcode: BarcodeItem, val count: Int) : Parcelable
