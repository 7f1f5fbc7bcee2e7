/*
 * Exposes each SDK service as an accessor; all of them are made, in the end, from the Application
 * the graph was built with. GalleroBarcodeScannerSDKInitializer caches one graph and compares
 * application() with the caller's Application to decide whether to build another.
 */
package io.gallero.sdk.barcode_scanner.di

import android.app.Application
import android.content.Context
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory
import io.gallero.sdk.barcode.IBarcodeScannerFactory
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.ui.result.ResultRepository

/** The scanner SDK's DI graph, built from the application by DaggerGalleroBarcodeScannerSDKComponent. */
interface GalleroBarcodeScannerSDKComponent {
    fun application(): Application

    fun context(): Context

    fun sapManager(): SapManager

    fun sapProvider(): SapProvider

    fun barcodeDocumentParserFactory(): IBarcodeDocumentParserFactory

    fun barcodeScannerFactory(): IBarcodeScannerFactory

    fun resultRepository(): ResultRepository<Any>

    fun imageFileIOProcessor(): ImageFileIOProcessor

    fun pdfImagesExtractor(): PdfImagesExtractor

    fun sdkComponentProvider(): SdkComponentProvider

    fun barcodeFileStorage(): BarcodeFileStorage
}
