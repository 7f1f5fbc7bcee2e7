/*
 * The provide methods take the configurations and collaborators as arguments instead of reading
 * the constructor's fields; the fields reach the graph only through the two internal provide
 * methods. Each builder call creates its own scanner and SoundController, so no two view models
 * share them. nativeConfiguration is createDefaultConfiguration() unless the constructor is given
 * one.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import io.gallero.sdk.barcode.IBarcodeScannerFactory
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.createDefaultConfiguration
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.util.snap.SoundController

/**
 * The screen's configuration and the view models of its use cases, each made with the scanner the
 * SDK's factory gives (or its failure), the main dispatcher, the camera's torch and a beeper.
 */
class BarcodeModule(
    private val configuration: BarcodeScannerScreenConfiguration,
    private val nativeConfiguration: BarcodeNativeConfiguration = createDefaultConfiguration(),
) {
    /**
     * Hands the graph the configuration given to the constructor; the JvmName pins the JVM name
     * under which other code links to this internal method.
     */
    @JvmName("provideBarcodeScannerConfiguration\$rtu_ui_v2_barcode_standalone_release")
    internal fun provideBarcodeScannerConfiguration() = configuration

    /**
     * Gives the constructor's native configuration, or the default made by
     * createDefaultConfiguration() when none was passed.
     */
    @JvmName("provideNativeConfiguration\$rtu_ui_v2_barcode_standalone_release")
    internal fun provideNativeConfiguration() = nativeConfiguration

    /**
     * Each call asks the SDK factory for a new scanner and builds a new SoundController from the
     * context.
     */
    fun provideSingleScanningUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScannerFactory: IBarcodeScannerFactory,
        dispatchersProvider: IDispatchersProvider,
        context: Context,
    ): ViewModel = SingleScanningUseCaseViewModel(
        configuration, nativeConfiguration, barcodeScannerFactory.createBarcodeScanner(),
        dispatchersProvider.main, flashAvailable(context), SoundController(context),
    )

    /**
     * Takes the same inputs as the single-scanning builder and passes them in the same order; only
     * the view model class differs.
     */
    fun provideMultipleScanningUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScannerFactory: IBarcodeScannerFactory,
        dispatchersProvider: IDispatchersProvider,
        context: Context,
    ): ViewModel = MultipleScanningUseCaseViewModel(
        configuration, nativeConfiguration, barcodeScannerFactory.createBarcodeScanner(),
        dispatchersProvider.main, flashAvailable(context), SoundController(context),
    )

    /**
     * Find and pick's view model, built from the same six inputs in the same order as the other
     * two use cases.
     */
    fun provideFindAndPickUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScannerFactory: IBarcodeScannerFactory,
        dispatchersProvider: IDispatchersProvider,
        context: Context,
    ): ViewModel = FindAndPickUseCaseViewModel(
        configuration, nativeConfiguration, barcodeScannerFactory.createBarcodeScanner(),
        dispatchersProvider.main, flashAvailable(context), SoundController(context),
    )

    /**
     * True when the device declares PackageManager.FEATURE_CAMERA_FLASH; the check runs again each
     * time a view model is built.
     */
    private fun flashAvailable(context: Context) =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}
