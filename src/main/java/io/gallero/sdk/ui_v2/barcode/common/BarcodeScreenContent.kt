/*
 * Builds the barcode scanner body: a full-size camera preview with a view finder and AR overlay,
 * plus a bottom-centred sheet toggle button in list or find-and-pick modes. The shared
 * bottomHintSize state is written first and then read by the finder configuration and its user
 * guidance, so hint height and finder layout stay in step. The view model gets the camera through
 * onCameraReady, and the toggle button launches sheet changes on the given scope.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.ui_v2.barcode.components.BottomSheetToggleButton
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetMode
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCamera
import io.gallero.sdk.ui_v2.common.components.BottomSheetState
import io.gallero.sdk.ui_v2.common.components.NavBarSpacer
import io.gallero.sdk.ui_v2.common.components.toFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
public fun BarcodeScreenContent(
    bottomHintSize: MutableState<Dp>,
    paddingValues: PaddingValues,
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

    BoxWithConstraints(modifier = Modifier) {

        // This runs on every recomposition of the box, so the hint size follows the current
        // constraints, and it must be set before the finder below reads it.
        bottomHintSize.value = calculateBottomHintMinSize()

        // Camera fills the box, leaving the scaffold's end and bottom insets free
        val cameraModifier = Modifier
            .fillMaxSize()
            .padding(
                end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                bottom = paddingValues.calculateBottomPadding()
            )

        // The finder is inset by the scaffold's top padding at the top and by status bar plus
        // toolbar height at the bottom; for example, 24dp plus 56dp gives an 80dp bottom inset.
        val finderConfiguration = configuration.viewFinder.toFinder(
            bottomHintHeight = bottomHintSize.value,
            finderInsets = PaddingValues(
                top = paddingValues.calculateTopPadding(),
                bottom = statusBarHeight + toolbarHeight
            ),
            finderContent = { FinderUserGuidance(configuration, bottomHintSize) }
        )

        // Both checks must hold, so a list use case paired with another view model type shows no
        // button, and the casts further down depend on these checks.
        val showList = useCase is MultipleScanningMode && viewModel is MultipleScanningUseCaseViewModel
        val showFindAndPick =
            useCase is FindAndPickScanningMode && viewModel is FindAndPickUseCaseViewModel

        // The view model is handed the camera only once it is ready, together with the freeze and
        // overlay flags and the result handler, while the overlay draws from the same view model
        // and action flow.
        GalleroComposeCamera(
            modifier = cameraModifier,
            viewModelProvider = { viewModel },
            configuration = finderConfiguration,
            arContent = {
                BarcodeScannerOverlay(showOverlay, viewModel, barcodeActions, configuration, density)
            },
            onCameraReady = { camera ->
                viewModel.attachCamera(camera, freezeFrame, showOverlay, resultHandler)
            }
        )

        if (showList) {
            val listUseCase = (useCase as MultipleScanningMode)
            // In any other sheet mode, no toggle button is drawn here.
            if (listUseCase.sheet.mode == SheetMode.BUTTON) {
                // The Column stacks the button above a nav bar spacer so it clears the system
                // navigation bar, whereas the find-and-pick button below is aligned directly
                // without that spacer.
                Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                    // The counter is collected as state so the button recomposes when the view
                    // model count changes, and each click launches the toggle on the supplied
                    // scope because toggling suspends.
                    BottomSheetToggleButton(
                        modifier = Modifier.semantics { isTraversalGroup = true },
                        button = listUseCase.sheet.listButton,
                        counter = (viewModel as MultipleScanningUseCaseViewModel).count.collectAsState(),
                        onClick = { scope.launch { sheetState.toggleSheetStateCoroutine() } }
                    )
                    NavBarSpacer()
                }
            }

        }
        if (showFindAndPick) {
            val findAndPickUseCase = (useCase as FindAndPickScanningMode)
            if (findAndPickUseCase.sheet.mode == SheetMode.BUTTON) {
                // This has the same toggle behaviour as the list button, with alignment and
                // traversal grouping set on the button itself.
                BottomSheetToggleButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .semantics { isTraversalGroup = true },
                    button = findAndPickUseCase.sheet.listButton,
                    counter = (viewModel as FindAndPickUseCaseViewModel).count.collectAsState(),
                    onClick = { scope.launch { sheetState.toggleSheetStateCoroutine() } }
                )
            }
        }
    }
}
