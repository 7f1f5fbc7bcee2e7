/*
 * Builds the barcode scanner screen. It assembles the dependency graph from the scanner SDK's
 * component, gets the view model that matches the configured use case, and hands it to the
 * internal screen with a handler that sorts every outcome into one of the three callbacks.
 * invokeBarcodeScannerView runs the screen again with arguments captured earlier.
 */
package io.gallero.sdk.ui_v2.barcode

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import io.gallero.common.Result
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.ui_v2.barcode.common.BarcodeScannerViewInternal
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.barcode.di.components.DaggerBarcodeCameraComponent
import io.gallero.sdk.ui_v2.barcode.di.components.DaggerBarcodeSDKUIComponent
import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * The barcode scanner screen for [configuration]: the view model of its use case, made by the
 * screen's graph over the scanner SDK's, shows it. [onBarcodeScannerResult] gets the barcodes it
 * returns, [onBarcodeScannerClosed] the closing without a result (back, close, timeout), and
 * [onBarcodeScannerError] the failure it closed on.
 */
@Composable
fun BarcodeScannerView(
    modifier: Modifier = Modifier,
    configuration: BarcodeScannerScreenConfiguration,
    enabled: Boolean = true,
    onBarcodeScannerResult: (BarcodeScannerUiResult) -> Unit,
    onBarcodeScannerClosed: (Result.OperationCanceledError) -> Unit,
    onBarcodeScannerError: (Result.Failure) -> Unit,
) {
    val context = LocalContext.current
    // Throws if the view tree has no ViewModelStoreOwner; the view models live in that owner's
    // store and outlast recomposition.
    val owner = LocalView.current.findViewTreeViewModelStoreOwner()!!
    // Keyed on configuration: the graph is built once per configuration, and a different
    // configuration rebuilds it and asks the provider again.
    val viewModel = remember(configuration) {
        // The graph is chained: the SDK component feeds the UI component, and that component,
        // together with a BarcodeModule holding the configuration, yields the view model factory.
        val sdk = GalleroBarcodeScannerSDKInitializer.component(context.applicationContext as Application)
        val ui = DaggerBarcodeSDKUIComponent.builder().galleroBarcodeScannerSDKComponent(sdk).build()
        val factory = DaggerBarcodeCameraComponent.builder()
            .barcodeModule(BarcodeModule(configuration))
            .barcodeSDKUIComponent(ui)
            .build()
            .viewModelFactory()
        // Picks the view model class from the type of the use case (single, multiple or
        // find-and-pick scanning); each one is then used through BaseBarcodeViewModel.
        ViewModelProvider(owner, factory)[when (configuration.useCase) {
            is SingleScanningMode -> SingleScanningUseCaseViewModel::class.java
            is MultipleScanningMode -> MultipleScanningUseCaseViewModel::class.java
            is FindAndPickScanningMode -> FindAndPickUseCaseViewModel::class.java
        }] as BaseBarcodeViewModel
    }
    // A BarcodeScannerUiResult goes to onBarcodeScannerResult. An Error whose failure is an
    // OperationCanceledError goes to onBarcodeScannerClosed, and any other failure goes to
    // onBarcodeScannerError. Null, meaning the screen closed with nothing, becomes a cancel with
    // the message "Canceled by user".
    BarcodeScannerViewInternal(modifier, enabled, { result ->
        when (result) {
            is BarcodeScannerUiResult -> onBarcodeScannerResult(result)
            is BarcodeScannerResult.Error -> (result.error as? Result.OperationCanceledError)?.let(onBarcodeScannerClosed)
                ?: onBarcodeScannerError(result.error)
            null -> onBarcodeScannerClosed(Result.OperationCanceledError("Canceled by user"))
        }
    }, viewModel)
}

/** The restart entry that the hand-compiled ScannerContentLambda calls: the screen again, as captured. */
internal fun invokeBarcodeScannerView(
    modifier: Modifier,
    configuration: BarcodeScannerScreenConfiguration,
    enabled: Boolean,
    onBarcodeScannerResult: (BarcodeScannerUiResult) -> Unit,
    onBarcodeScannerClosed: (Result.OperationCanceledError) -> Unit,
    onBarcodeScannerError: (Result.Failure) -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) {
    // Passes the captured arguments straight to BarcodeScannerView inside recompose(composer).
    BarcodeScannerView(modifier, configuration, enabled, onBarcodeScannerResult, onBarcodeScannerClosed, onBarcodeScannerError)
}
