/*
 * initializeSdk hands a runner to SBWrapper.runFunction with no licence and both checks turned
 * off. initialize then stores the application, initializes the engine with the given key, and
 * passes the resulting licence info to SBWrapper, which sends the result.
 */
package io.gallero.sdk_wrapper.barcode.operations.setup

import android.app.Application
import app.work.ScreenTaskRunner
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject

/** Sets the barcode scanner SDK up; the first operation, so neither set-up nor licence is asked. */
object SBBSetupOperations {
    fun initializeSdk(application: Application, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(null, resultDelegate, requiresInitialization = false, requiresValidLicense = false,
            ScreenTaskRunner(application, paramsAsJSON, resultDelegate))

    /** The delegate gets the licence info JSON the engine answered with, valid or not. */
    fun initialize(application: Application, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        SBWrapper.application = application
        // A missing licenseKey arrives as the empty string that optString returns.
        val licenseInfo = GalleroBarcodeScannerSDKInitializer.initialize(application, paramsAsJSON.optString("licenseKey"))
        SBWrapper.setWrapperInitializationAndSendResult(licenseInfo, resultDelegate)
    }
}
