/*
 * Launches the barcode scanner screen through a one-off activity-result registration and reports
 * its outcome to the delegate. startBarcodeScanner goes through SBWrapper.runFunction to an
 * Invoker. launchBarcodeScanner registers a callback under a fixed key, launches the screen, and
 * unregisters as soon as a result arrives.
 */
package io.gallero.sdk_wrapper.barcode.rtuui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.tasks.Invoker
import io.gallero.common.Result
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.common.activity.ActivityResultForwarder
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread

/** The ready-to-use barcode scanner screen, started from an activity; its result goes to the delegate. */
object SBRtuUi {
    /** The screen started from the activity through Invoker kind 16; no activity is a failure too. */
    fun startBarcodeScanner(activity: Activity?, licenseInfo: LicenseInfo, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) { Invoker(activity!!, resultDelegate).invoke() }

    /** The delegate gets the screen's BarcodeScannerUiResult, or the failure it closed on (a cancel too). */
    fun launchBarcodeScanner(activity: ComponentActivity, configuration: BarcodeScannerScreenConfiguration, resultDelegate: SBResultDelegate) {
        // Declared before registration so the result callback can unregister the launcher that
        // register returns.
        lateinit var launcher: ActivityResultLauncher<BarcodeScannerScreenConfiguration>
        // Unregistering first frees the key after one result, since registry.register without a
        // lifecycle owner never unregisters on its own.
        val onResult: (Result<BarcodeScannerUiResult>) -> Unit = { result ->
            launcher.unregister()
            when (result) {
                is Result.Success -> resultDelegate.sendResultOnMainThread(result.data)
                is Result.Failure -> resultDelegate.sendFailureOnMainThread(result)
            }
        }
        // The forwarder wraps onResult and is cast to the callback type that register expects.
        @Suppress("UNCHECKED_CAST")
        launcher = activity.activityResultRegistry.register(
            KEY, BarcodeScannerActivity.ResultContract(), ActivityResultForwarder(onResult, 0) as ActivityResultCallback<Result<BarcodeScannerUiResult>>,
        )
        // Launches right after registering; the callback runs once the screen returns a result.
        launcher.launch(configuration)
    }

    /** The screen with its default configuration; the delegate gets its result. */
    fun startWithDefaultConfiguration(activity: Activity, resultDelegate: SBResultDelegate) =
        launchBarcodeScanner(activity as ComponentActivity, BarcodeScannerScreenConfiguration(), resultDelegate)

    /**
     * Every launch registers under this same key.
     */
    private const val KEY = "io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUi"
}
