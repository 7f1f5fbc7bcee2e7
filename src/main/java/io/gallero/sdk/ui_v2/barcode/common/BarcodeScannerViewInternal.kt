/*
 * Connects a barcode view model's outcome streams to a caller's callback, then composes the
 * screen's content. Two effects keyed on the view model collect resultFlow and closeAction. They
 * keep running while the same view model is passed and restart when a different one is passed.
 * rememberUpdatedState lets these long-running collectors call the newest onResult, without
 * restarting them when the caller passes a fresh lambda.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerResult
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * The screen of a view model: what it returns (its results, and the failures it closes with as
 * errors) goes to [onResult], as does what the screen itself ends with; null is "closed".
 */
@Composable
fun BarcodeScannerViewInternal(
    modifier: Modifier,
    enabled: Boolean,
    onResult: (BarcodeScannerResult?) -> Unit,
    viewModel: BaseBarcodeViewModel,
) {
    val result = rememberUpdatedState(onResult)
    LaunchedEffect(viewModel) { viewModel.resultFlow.collect { result.value(it) } }
    LaunchedEffect(viewModel) {
        // Only failures become results; a successful close emits nothing here.
        viewModel.closeAction.collect { if (it is Result.Failure) result.value(BarcodeScannerResult.Error(it)) }
    }
    // The content gets onResult directly, not through the updated state used by the collectors.
    BarcodeScannerConstraintsContent(enabled, viewModel, onResult, viewModel.configuration, false, modifier)
}

/** The restart entry that the hand-compiled BarcodeItemComposable (kind 0) calls. */
@JvmName("BarcodeScannerViewInternal")
internal fun recomposeBarcodeScannerViewInternal(
    modifier: Modifier, enabled: Boolean, onResult: (BarcodeScannerResult?) -> Unit, viewModel: BaseBarcodeViewModel,
    changed: Int, defaults: Int, composer: Composer, force: Int,
): Any = recompose(composer) { BarcodeScannerViewInternal(modifier, enabled, onResult, viewModel) }
