/*
 * Declares what the barcode screens need from the scanner SDK's graph: a factory for barcode
 * scanners and an Android Context.
 */
package io.gallero.sdk.ui_v2.barcode.di.components

import android.content.Context
import io.gallero.sdk.barcode.IBarcodeScannerFactory

/** What the barcode screens take from the scanner SDK's graph. */
interface BarcodeSDKUIComponent {
    fun barcodeScannerFactory(): IBarcodeScannerFactory

    fun context(): Context
}
