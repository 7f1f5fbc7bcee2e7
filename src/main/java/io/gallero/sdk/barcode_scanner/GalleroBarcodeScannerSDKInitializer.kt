/*
 * Entry point for an app. initialize builds or reuses the DI graph for the given Application, asks
 * that graph's SapManager to take the licence key, and returns the resulting LicenseInfo.
 * component keeps one cached graph and is synchronized, so concurrent callers get the same graph.
 */
package io.gallero.sdk.barcode_scanner

import android.app.Application
import io.gallero.sdk.barcode_scanner.di.AndroidModule
import io.gallero.sdk.barcode_scanner.di.DaggerGalleroBarcodeScannerSDKComponent
import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent
import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKModule
import io.gallero.sdk.licensing.LicenseInfo

/** Sets the scanner SDK up for the application: its DI graph, and the licence key for the engine. */
object GalleroBarcodeScannerSDKInitializer {
    /**
     * The cached graph. A call that passes an Application other than the one it was built with
     * replaces it, so only the latest application's graph is kept.
     */
    private var component: GalleroBarcodeScannerSDKComponent? = null

    /** The SDK's DI graph, built from the application on first use; a new application, a new graph. */
    @JvmStatic
    @Synchronized
    fun component(application: Application): GalleroBarcodeScannerSDKComponent =
        component?.takeIf { it.application() === application } ?: DaggerGalleroBarcodeScannerSDKComponent.builder()
            .androidModule(AndroidModule(application))
            .galleroBarcodeScannerSDKModule(GalleroBarcodeScannerSDKModule())
            .build()
            .also { component = it }

    /** Hands the licence key to the licence engine; its answer is the licence info. */
    @JvmStatic
    fun initialize(application: Application, licenseKey: String): LicenseInfo =
        component(application).sapManager().initLicense(licenseKey)
}
