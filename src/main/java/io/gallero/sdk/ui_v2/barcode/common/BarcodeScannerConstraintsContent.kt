/*
 * Lays out the barcode scanner screen, using the measured box size to work out paddings and the
 * sheet peek height for the configured scanning mode. The camera permission is checked first,
 * unless skipped, and reported to the view model; if it is missing, a permission view is shown and
 * closing it returns null. With the permission, a scaffold holds the top bar, action bar, camera
 * content and a bottom sheet, all driven by one sheetState and one coroutine scope. Decoded frames
 * travel from the frame handler through resultFlow into BarcodeScannerContent. Back presses reach
 * the view model first, then collapse the sheet or end with a null result.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.components.BottomSheetValue
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.common.components.rememberBottomSheetScaffoldState
import io.gallero.sdk.ui_v2.common.components.rememberBottomSheetState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalPermissionsApi::class)
fun BarcodeScannerConstraintsContent(
    backEnabled: Boolean,
    viewModel: BaseBarcodeViewModel,
    onResult: (BarcodeScannerResult?) -> Unit,
    configuration: BarcodeScannerScreenConfiguration,
    skipPermissionCheck: Boolean,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier) {
        // Remembered without keys, so the use case is read only on first composition and a later
        // change in configuration does not reach buc.
        val buc = remember { configuration.useCase }
        val arVisible = remember {
            // This when has no else branch, so these three modes are every use case type the
            // compiler accepts here.
            when (buc) {
                is FindAndPickScanningMode -> buc.arOverlay.visible
                is MultipleScanningMode -> buc.arOverlay.visible
                is SingleScanningMode -> buc.arOverlay.visible
            }
        }
        val density = LocalDensity.current
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)

        BackHandler(backEnabled) {
            // The view model first closes its open dialog, if any (BarcodeDeferredAction, kind 0).
            if (!viewModel.goBack()) return@BackHandler
            if (sheetState.isExpanded) {
                coroutineScope.launch {
                    sheetState.collapse()
                }
            } else {
                onResult(null)
            }
        }

        val backgroundColor = configuration.backgroundColor.colorOrPalette()
        // the content goes under the top bar unless the bar is solid and not transparent
        val topBarOverlay = configuration.topBar.backgroundColor.isTransparent() ||
                configuration.topBar.mode != TopBarMode.SOLID
        // For example, a solid, opaque top bar on an 800.dp tall box leaves 800.dp minus
        // Constants.Ui.actionBarHeight for the content; an overlaid bar leaves the full 800.dp.
        val availableHeight = if (!topBarOverlay) maxHeight - Constants.Ui.actionBarHeight else maxHeight
        val finderBottomSafeArea = calculateFinderBottomSafeArea(
            maxWidth,
            availableHeight,
            buc,
            configuration.viewFinder.visible
        )
        // Starts at 0.dp and is handed to BarcodeScannerContent, which may write into it; it is
        // separate from sheetPickHeight computed on the next line.
        val sheetPickHeightState = remember { mutableStateOf(0.dp) }
        val sheetPickHeight = calculateSheetPickHeight(maxWidth, availableHeight, configuration)

        // The permission state is remembered only while this branch is composed, so switching
        // skipPermissionCheck between compositions drops it.
        val permissionGranted = if (!skipPermissionCheck) {
            val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
            val onPermissionChanged: (Boolean) -> Unit = { granted ->
                viewModel.onCameraPermissionChanged(granted)
            }
            // Keyed on the granted flag, so the view model is told on first composition and again
            // each time the permission flips.
            LaunchedEffect(cameraPermissionState.status.isGranted) {
                onPermissionChanged(cameraPermissionState.status.isGranted)
            }
            // ask for the permission right away unless it was denied permanently or this is a preview
            if (cameraPermissionState.status == PermissionStatus.Denied(false) && !LocalInspectionMode.current) {
                // SideEffect runs after every successful composition in which this condition
                // holds, not just once.
                SideEffect {
                    cameraPermissionState.launchPermissionRequest()
                }
            }
            cameraPermissionState.status.isGranted
        } else {
            true
        }

        if (permissionGranted) {
            // Re-keyed on isExpanded, so the view model hears each expand and collapse of the
            // sheet.
            LaunchedEffect(sheetState.isExpanded) {
                viewModel.onSheetExpandedChanged(sheetState.isExpanded)
            }
            val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
            // tryEmit never suspends here: with two values already waiting for a slow collector, a
            // third is dropped, and with no collector at all an emission is lost.
            val resultFlow = remember {
                MutableSharedFlow<Any?>(
                    extraBufferCapacity = 2,
                    onBufferOverflow = BufferOverflow.DROP_LATEST
                )
            }

            val cameraHandler = remember {
                // Only successful results are emitted, as a pair of the decoded value and its
                // frame; failures are ignored.
                BarcodeScannerFrameHandler.ResultHandler { result, frame ->
                    result.getOrNull()?.let { resultFlow.tryEmit(it to frame) }
                    // The handler returns false for every frame, whatever the result.
                    false
                }
            }

            // Resolves the theme's large-shape top-end corner against the box size in pixels and
            // converts it back to dp for the camera content.
            val sheetCornerRadius = with(LocalDensity.current) {
                MaterialTheme.shapes.large.topEnd
                    .toPx(Size(maxWidth.toPx(), maxHeight.toPx()), LocalDensity.current)
                    .toDp()
            }
            // For example, a 120.dp peek height plus a 40.dp safe area puts the finder's bottom
            // padding at 160.dp.
            val finderBottomPadding = sheetPickHeight + finderBottomSafeArea
            val actionBarBottomPadding = getActionBarBottomPadding(maxWidth, availableHeight, buc)
            val fabBottomPadding = calculateFabScreenBottomPadding(maxWidth, availableHeight, buc)

            // Find&Pick and multiple scanning take their own sheet colour; single scanning uses
            // the palette's surface colour.
            val sheetColor = when (buc) {
                is FindAndPickScanningMode -> buc.sheetContent.sheetColor.colorOrPalette()
                is MultipleScanningMode -> buc.sheetContent.sheetColor.colorOrPalette()
                else -> configuration.palette.sbColorSurface.colorOrPalette()
            }
            // Only the top corners are rounded, so the sheet sits flush with the bottom edge.
            val sheetShape = RoundedCornerShape(
                topStart = Constants.Ui.bottomSheetCornerRadius,
                topEnd = Constants.Ui.bottomSheetCornerRadius,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )

            GalleroScaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor),
                scaffoldState = scaffoldState,
                topBar = {
                    BarcodeScannerTopBar(
                        configuration = configuration,
                        onResult = onResult
                    )
                },
                topBarOverlay = topBarOverlay,
                actionBar = {
                    BarcodeScannerActionBar(
                        configuration = configuration,
                        viewModel = viewModel
                    )
                },
                floatingActionButtonPosition = FabPosition.End,
                actionBarBottomPadding = actionBarBottomPadding,
                finderBottomPadding = finderBottomPadding,
                fabBottomPadding = fabBottomPadding,
                sheetShape = sheetShape,
                sheetBackgroundColor = sheetColor,
                sheetPeekHeight = sheetPickHeight,
                backgroundColor = backgroundColor,
                sheetContent = {
                    ConstraintsSheetContent(
                        compatibleWithSheet = hasSheet(buc),
                        isSheetExtended = sheetState.isExpanded,
                        onTapBarcodes = {
                            coroutineScope.launch {
                                // Runs in the remembered scope because the sheet animation
                                // suspends and cannot run inside the click callback.
                                sheetState.toggleSheetStateCoroutine()
                            }
                        }
                    ) {
                        // The safe casts pass null for the view model types that do not match, but
                        // propertyViewModel requires a BarcodeUseCaseViewModelImpl and throws
                        // ClassCastException for any other type.
                        SheetElement(
                            findAndPickUseCaseViewModel = viewModel as? FindAndPickUseCaseViewModel,
                            multipleScanningUseCaseViewModel = viewModel as? MultipleScanningUseCaseViewModel,
                            propertyViewModel = viewModel as BarcodeUseCaseViewModelImpl,
                            bottomSheetState = sheetState,
                        )
                    }
                },
            ) {
                BarcodeScannerContent(
                    configuration = configuration,
                    useCaseViewModel = viewModel,
                    frameHandler = cameraHandler,
                    resultFlow = resultFlow,
                    useCase = buc,
                    arVisible = arVisible,
                    finderBottomSafeArea = finderBottomSafeArea,
                    cornerRadius = sheetCornerRadius,
                    backgroundColor = backgroundColor,
                    skipPermissionCheck = skipPermissionCheck,
                    sheetPickHeightState = sheetPickHeightState,
                    bottomSheetState = sheetState,
                    coroutineScope = coroutineScope,
                    density = density,
                )
            }
            // A view model that matches none of these three types shows no dialogs.
            when (viewModel) {
                is MultipleScanningUseCaseViewModel -> {
                    MultipleUseCaseDialogs(
                        viewModel = viewModel,
                        configuration = configuration
                    )
                }
                is SingleScanningUseCaseViewModel -> {
                    SingleUseCaseDialogs(
                        viewModel = viewModel,
                        configuration = configuration
                    )
                }
                is FindAndPickUseCaseViewModel -> {
                    FindAndPickUseCaseDialogs(
                        viewModel = viewModel,
                        configuration = configuration
                    )
                }
            }
        } else {
            val cameraPermission = configuration.cameraPermission
            // Shown instead of the scanner while the permission is missing; closing it ends the
            // screen with a null result.
            GalleroCameraPermissionView(modifier, cameraPermission, 0f) {
                onResult(null)
            }
        }
    }
}
