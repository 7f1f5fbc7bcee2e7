/*
 * Wraps the barcode screen content in a Material Scaffold and forwards every argument unchanged,
 * adding only the padding values the Scaffold computes for its content. No top bar, bottom bar or
 * other slot is set, so those padding values come from the Scaffold defaults; the content uses
 * them for camera padding and finder insets.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.common.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
public fun BarcodeScreenScaffold(
    bottomHintSize: MutableState<Dp>,
    configuration: BarcodeScannerScreenConfiguration,
    statusBarHeight: Dp,
    toolbarHeight: Dp,
    viewModel: BaseBarcodeViewModel,
    frameDelay: Long,
    freezeFrame: Boolean,
    resultHandler: BarcodeScannerFrameHandler.ResultHandler,
    useCase: BarcodeUseCase,
    scope: CoroutineScope,
    sheetState: BottomSheetState,
    showOverlay: Boolean,
    barcodeActions: MutableSharedFlow<Any?>,
    density: Density
) {
    // paddingValues exists only inside this content lambda, which is why the content is composed
    // here rather than beside the Scaffold.
    Scaffold(modifier = Modifier) { paddingValues ->
        BarcodeScreenContent(
            bottomHintSize = bottomHintSize,
            paddingValues = paddingValues,
            configuration = configuration,
            statusBarHeight = statusBarHeight,
            toolbarHeight = toolbarHeight,
            viewModel = viewModel,
            frameDelay = frameDelay,
            freezeFrame = freezeFrame,
            resultHandler = resultHandler,
            useCase = useCase,
            scope = scope,
            sheetState = sheetState,
            showOverlay = showOverlay,
            barcodeActions = barcodeActions,
            density = density
        )
    }
}
