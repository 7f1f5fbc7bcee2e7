/*
 * Supplies what stands behind each SDK binding. Each method takes what it needs as parameters and
 * returns a new object, and nothing is cached here. The component passes the arguments, which come
 * in the end from the Application or Context that AndroidModule holds.
 */
package io.gallero.sdk.barcode_scanner.di

import android.app.Application
import android.content.Context
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.GalleroSdkBarcodeDocumentParser
import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage

/** The scanner SDK's own objects, made from the application's. */
class GalleroBarcodeScannerSDKModule {
    /**
     * Each parser that the returned factory creates is a new GalleroSdkBarcodeDocumentParser.
     */
    fun galleroBarcodeDocumentParser() = IBarcodeDocumentParserFactory { GalleroSdkBarcodeDocumentParser() }

    /**
     * An anonymous storage that overrides nothing, so it behaves exactly as ResultStorage's
     * defaults do.
     */
    fun provideBarcodeScannerUiResultInternalLruStorage(): ResultStorage<Any> = object : ResultStorage<Any> {}

    fun provideBarcodeScannerUiResultInternalRepository(storages: Set<ResultStorage<Any>>) = ResultRepository(storages)

    fun provideFileIOProcessor(application: Application) = FileIOProcessor(application)

    fun provideImageFileIOProcessor(fileIOProcessor: FileIOProcessor) = ImageFileIOProcessor(fileIOProcessor)

    fun providePdfImagesExtractor(fileIOProcessor: FileIOProcessor, application: Application) =
        PdfImagesExtractor(fileIOProcessor, application)

    fun provideSdkComponentProvider(context: Context) = SdkComponentProvider(context)

    fun providesBarcodeFileStorage(application: Application) = BarcodeFileStorage(application)

    /**
     * The licence manager is built from the Application alone. The licence key reaches it later,
     * through initLicense in GalleroBarcodeScannerSDKInitializer.
     */
    fun providesSapManager(application: Application) = SapManager(application)
}
