/*
 * Assembles the barcode screen for BarcodeScreenScaffold and the parts it hosts: the dialogs of
 * single, multiple and find-and-pick scanning, the list sheet, the top and action bars, the AR
 * overlay and the hint under the finder. Layout sizes come from the use case's sheet mode through
 * sheetMode, which feeds the finder's bottom safe area, the collapsed sheet's peek and the action
 * bar's padding. The use-case dialogs pick their content from a view model's StateFlow and animate
 * between its values. The recompose functions at the end each compose one of these composables
 * again within the Composer they are given.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import io.gallero.sdk.ui_v2.common.components.GalleroModalDialog
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeItem
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeViews
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.centredOn
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemConfiguration
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.barcode.components.getBottomSheetToggleButtonLayoutHeight
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.components.BottomSheetState
import io.gallero.sdk.ui_v2.common.components.GalleroAlert
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.TopSection
import io.gallero.sdk.ui_v2.common.utils.recompose
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.GalleroCommonTopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The scaffold's content: the camera with its finder, hint and overlay (BarcodeScreenScaffold). */
@Composable
internal fun BarcodeScannerContent(
    configuration: BarcodeScannerScreenConfiguration,
    useCaseViewModel: BaseBarcodeViewModel,
    frameHandler: BarcodeScannerFrameHandler.ResultHandler,
    resultFlow: MutableSharedFlow<Any?>,
    useCase: BarcodeUseCase,
    arVisible: Boolean,
    finderBottomSafeArea: Dp,
    cornerRadius: Dp,
    backgroundColor: Color,
    skipPermissionCheck: Boolean,
    sheetPickHeightState: MutableState<Dp>,
    bottomSheetState: BottomSheetState,
    coroutineScope: CoroutineScope,
    density: Density,
) {
    // The peek is written before the scaffold is built, so the toolbarHeight below reads the value
    // of this same composition. For a COLLAPSED_SHEET list with a finderBottomSafeArea of 0.dp,
    // the toolbar height is 96.dp. For any other mode it is just the safe area.
    sheetPickHeightState.value = calculateSheetPickHeight(0.dp, 0.dp, configuration)
    // remember keeps one MutableState across recompositions, so a size written into it later is
    // not replaced by a fresh 0.dp. The status bar height, frame delay and freeze flag are fixed
    // here, not taken from the configuration.
    BarcodeScreenScaffold(
        bottomHintSize = remember { initialBottomHintSize() },
        configuration = configuration,
        statusBarHeight = 0.dp,
        toolbarHeight = sheetPickHeightState.value + finderBottomSafeArea,
        viewModel = useCaseViewModel,
        frameDelay = 0,
        freezeFrame = false,
        resultHandler = frameHandler,
        useCase = useCase,
        scope = coroutineScope,
        sheetState = bottomSheetState,
        showOverlay = arVisible,
        barcodeActions = resultFlow,
        density = density,
    )
}

/** The hint's size before the hint is measured: the first value of its state. */
internal fun initialBottomHintSize() = mutableStateOf(0.dp)

/** The single scanning dialogs of the step the screen is in (SingleScanningComposable, kind 0). */
@Composable
internal fun SingleUseCaseDialogs(viewModel: SingleScanningUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration) {
    // The content is keyed on the view model only, so it keeps the configuration of its first
    // composition for as long as the same view model is passed. The cast requires a
    // SingleScanningMode use case; any other use case throws ClassCastException here.
    val content = remember(viewModel) { SingleScanningContent(configuration.useCase as SingleScanningMode, configuration, viewModel) }
    // Each new value of uiSteps animates from the old step's content to the new one. The content
    // lambda gets the AnimatedContent scope and the step to draw.
    AnimatedContent(viewModel.uiSteps.collectAsState().value, label = "SingleUseCaseDialogs") { content(this, it) }
}

/** The manual count dialog and the mapping error dialog (BarcodeComposeLambda, cases 0 and 1). */
@Composable
internal fun MultipleUseCaseDialogs(viewModel: MultipleScanningUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration) {
    // The manual count dialog is composed on every pass, with no condition at this level.
    BarcodeComposeLambda(0, viewModel, configuration)()
    // The mapping error dialog is composed only while showErrorDialog is true. It gets the use
    // case alone rather than the whole configuration.
    if (viewModel.showErrorDialog.collectAsState().value) BarcodeComposeLambda(1, viewModel, configuration.useCase)()
}

/** The find and pick dialogs (BarcodeScannerScreenContent). */
@Composable
internal fun FindAndPickUseCaseDialogs(viewModel: FindAndPickUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration) {
    // The cast requires a find-and-pick use case; any other use case throws ClassCastException
    // before anything is drawn.
    val mode = configuration.useCase as FindAndPickScanningMode
    // The content is built once per view model and reused for every dialog value, so a later
    // configuration with the same view model keeps this mode.
    val content = remember(viewModel) { FindAndPickDialogContent(configuration, viewModel, mode) }
    AnimatedContent(viewModel.dialog.collectAsState().value, label = "FindAndPickUseCaseDialogs") { dialog ->
        val scope = this
        // Only the confirmation and partial-scan dialogs take alert styling from the mode. Every
        // other value, including the empty one, yields null and is drawn by the content without a
        // card.
        val alert = when (dialog) {
            FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> mode.confirmationAlertDialog
            FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> mode.partialScannedAlertDialog
            else -> null
        }
        if (alert == null) {
            // Dialogs without alert styling get no overlay or dismiss handling from this function.
            content(scope, dialog)
        } else {
            // The alert is a card over the overlay, in the middle of the screen.
            GalleroModalDialog(
                modifier = Modifier.fillMaxWidth(0.9f),
                dialogAlignment = Alignment.Center,
                visible = true,
                cardBackground = alert.sheetColor.colorOrPalette(),
                cardOverlay = alert.modalOverlayColor.colorOrPalette(),
                onDismissClick = viewModel::onConfirmationDiscarded,
            ) { content(scope, dialog) }
        }
    }
}

/** The sheet's list of the use case (BarcodeContentLambda, case 0). */
@Composable
internal fun ColumnScope.SheetElement(
    findAndPickUseCaseViewModel: FindAndPickUseCaseViewModel?,
    multipleScanningUseCaseViewModel: MultipleScanningUseCaseViewModel?,
    propertyViewModel: BarcodeUseCaseViewModelImpl,
    bottomSheetState: BottomSheetState,
) {
    // The scope is tied to this composition, so a sheet collapse launched from the list is
    // cancelled when the sheet leaves the composition.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // The find-and-pick view model wins when both are non-null; with neither, null is passed on.
    // The trailing call applies the resulting content to this ColumnScope.
    BarcodeContentLambda(
        findAndPickUseCaseViewModel ?: multipleScanningUseCaseViewModel, propertyViewModel.configuration.useCase,
        scope, bottomSheetState, 0,
    )(this)
}

/** The sheet: a tap on its bar opens or closes it; only the list use cases have one. */
@Composable
internal fun ColumnScope.ConstraintsSheetContent(
    compatibleWithSheet: Boolean,
    isSheetExtended: Boolean,
    onTapBarcodes: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Use cases without a sheet compose nothing, not even the given content.
    if (!compatibleWithSheet) return
    // The click label describes the tap's next effect: Collapse while extended, Expand otherwise.
    // The tap itself only calls onTapBarcodes, and the caller changes the sheet.
    androidx.compose.foundation.layout.Column(Modifier.clickable(onClickLabel = if (isSheetExtended) "Collapse" else "Expand", onClick = onTapBarcodes)) {
        content()
    }
}

/**
 * True exactly for the two list use cases; single scanning and every other mode have no sheet.
 */
internal fun hasSheet(useCase: BarcodeUseCase) = useCase is MultipleScanningMode || useCase is FindAndPickScanningMode

/**
 * Returns null for use cases without a sheet. Every comparison with a SheetMode is then false, so
 * the size functions below fall back to their defaults.
 */
private fun sheetMode(useCase: BarcodeUseCase) = when (useCase) {
    is MultipleScanningMode -> useCase.sheet.mode
    is FindAndPickScanningMode -> useCase.sheet.mode
    else -> null
}

/** The list button takes the bottom of the screen; the finder stays above it. */
internal fun calculateFinderBottomSafeArea(width: Dp, height: Dp, useCase: BarcodeUseCase, finderVisible: Boolean): Dp =
    if (finderVisible && sheetMode(useCase) == SheetMode.BUTTON) getBottomSheetToggleButtonLayoutHeight().dp else 0.dp

/** The peek of a collapsed list sheet; none for a list opened from its button, or without a list. */
internal fun calculateSheetPickHeight(width: Dp, height: Dp, configuration: BarcodeScannerScreenConfiguration): Dp =
    if (sheetMode(configuration.useCase) == SheetMode.COLLAPSED_SHEET) 96.dp else 0.dp

/**
 * A BUTTON sheet puts the toggle button's layout height under the action bar. Any other mode, or
 * no sheet, gets a fixed 16.dp. Unlike the finder's safe area, this does not depend on whether the
 * finder is visible.
 */
internal fun getActionBarBottomPadding(width: Dp, height: Dp, useCase: BarcodeUseCase): Dp =
    if (sheetMode(useCase) == SheetMode.BUTTON) getBottomSheetToggleButtonLayoutHeight().dp else 16.dp

/**
 * Floating buttons get the same bottom padding as the action bar, so both clear the list button
 * together.
 */
internal fun calculateFabScreenBottomPadding(width: Dp, height: Dp, useCase: BarcodeUseCase): Dp =
    getActionBarBottomPadding(width, height, useCase)

/** The room the hint takes under the finder. */
internal fun BoxWithConstraintsScope.calculateBottomHintMinSize(): Dp = (maxHeight / 8).coerceAtLeast(48.dp)

/** The top bar; its cancel closes the screen with nothing. */
@Composable
internal fun BarcodeScannerTopBar(configuration: BarcodeScannerScreenConfiguration, onResult: (BarcodeScannerResult?) -> Unit) {
    GalleroCommonTopBar(config = configuration.topBar, goBack = { onResult(null) })
}

/** The camera's torch, zoom and camera switch. */
@Composable
internal fun BarcodeScannerActionBar(configuration: BarcodeScannerScreenConfiguration, viewModel: BaseBarcodeViewModel) {
    // Each flow is collected here, so the action bar recomposes whenever the view model's flash,
    // camera, flash availability or zoom value changes. Every action goes to viewModel.onAction.
    GalleroCameraActionBar(
        config = configuration.actionBar,
        flashEnabled = viewModel.flashEnabled.collectAsState(),
        cameraModule = viewModel.cameraModule.collectAsState(),
        flashButtonEnabled = viewModel.flashButtonEnabled.collectAsState(),
        zoomState = viewModel.zoomFactorUi.collectAsState(),
        onAction = viewModel::onAction,
    )
}

/**
 * The AR overlay over the camera, when shown: the barcodes of [barcodeActions] (the scan results
 * with their frames) get their polygons, a tap on one is the view model's AR click, and find and
 * pick shows its badges at them, the other use cases their item views.
 */
@Composable
internal fun BarcodeScannerOverlay(
    showOverlay: Boolean,
    viewModel: BaseBarcodeViewModel,
    barcodeActions: MutableSharedFlow<Any?>,
    configuration: BarcodeScannerScreenConfiguration,
    density: Density,
) {
    // When the overlay is hidden, nothing below runs: no state is collected and no tracking views
    // are composed.
    if (!showOverlay) return
    // Only FILL_IN counts as fill; every other preview mode is passed on as false.
    val fill = viewModel.cameraPreviewMode.collectAsState().value == CameraPreviewMode.FILL_IN
    val useCase = configuration.useCase
    // Badges need both a find-and-pick use case and a find-and-pick view model. If only one of
    // them is find and pick, the plain item views are used.
    @Suppress("UNCHECKED_CAST")
    if (useCase is FindAndPickScanningMode && viewModel is FindAndPickUseCaseViewModel) {
        val badge = rememberArBadgeRenderer(useCase.arOverlay, viewModel)
        // The formatter is remembered per view model, so the same function object is handed down
        // across recompositions. The cast to a suspend function is unchecked, which is why the
        // warning is suppressed above.
        val data = remember(viewModel) { FindAndPickFormattedDataLambda(viewModel, null) as suspend (BarcodeItem) -> BarcodeFormattedData }
        // Each tracked barcode's view is centred on its polygon path. It is tagged AR_ followed by
        // the item's uuid, so a UI test can find the view of one barcode.
        ArTrackingBarcodeViews(barcodeActions, fill, viewModel::onArBarcodeItemClick, viewModel::shouldHighlight, data) { path, item, itemData, highlighted ->
            badge(Modifier.centredOn(path).testTag("AR_${itemData.uuid}"), item, itemData, highlighted)
        }
    } else {
        val data = remember(viewModel) { BaseFormattedDataLambda(viewModel, null) as suspend (BarcodeItem) -> BarcodeFormattedData }
        // Plain item views use a default BarcodeItemConfiguration rather than one taken from the
        // use case.
        ArTrackingBarcodeViews(barcodeActions, fill, viewModel::onArBarcodeItemClick, viewModel::shouldHighlight, data) { path, item, itemData, highlighted ->
            ArTrackingBarcodeItem(Modifier.centredOn(path).testTag("AR_${itemData.uuid}"), BarcodeItemConfiguration(), itemData, highlighted)
        }
    }
}

/** The hint under the finder (BarcodeComposeLambda, case 2). */
@Composable
internal fun FinderUserGuidance(configuration: BarcodeScannerScreenConfiguration, bottomHintSize: State<Dp>) {
    // The size goes down as a State rather than its value, so this function does not read it and
    // does not recompose when it changes.
    BarcodeComposeLambda(2, bottomHintSize, configuration)()
}

/**
 * Passes the guidance's visibility, background and title through unchanged.
 */
@Composable
internal fun Hint(modifier: Modifier, configuration: BarcodeScannerScreenConfiguration) {
    val guidance = configuration.userGuidance
    GalleroCameraHint(modifier, guidance.visible, guidance.background, guidance.title)
}

/** The list's "start scanning": closes the sheet. */
internal class BottomSheetCallback(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState,
    private val kind: Int,
) : () -> Unit {
    /**
     * Returns at once, because collapse suspends. The sheet closes as the launched coroutine runs,
     * and the collapse stops if the scope is cancelled first.
     */
    override fun invoke() {
        scope.launch { sheetState.collapse() }
    }
}

// The restart entries that the hand-compiled ScreenComposableLambda, DialogComposableLambda,
// BarcodeScannerScreenContent and SingleScanningComposable call: each composes its composable again.

internal fun recomposeFindAndPickUseCaseDialogs(
    viewModel: FindAndPickUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { FindAndPickUseCaseDialogs(viewModel, configuration) }

internal fun recomposeHint(modifier: Modifier, configuration: BarcodeScannerScreenConfiguration, changed: Int, composer: Composer, force: Int): Any =
    recompose(composer) { Hint(modifier, configuration) }

internal fun recomposeSingleUseCaseDialogs(
    viewModel: SingleScanningUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { SingleUseCaseDialogs(viewModel, configuration) }

internal fun recomposeMultipleUseCaseDialogs(
    viewModel: MultipleScanningUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { MultipleUseCaseDialogs(viewModel, configuration) }

/**
 * Always composes the overlay as shown, whatever flag the scaffold holds. The find-and-pick view
 * model then takes the badge branch, provided the use case is find and pick too.
 */
internal fun recomposeFindAndPickOverlay(
    barcodeActions: MutableSharedFlow<Any?>, viewModel: FindAndPickUseCaseViewModel, configuration: BarcodeScannerScreenConfiguration,
    density: Density, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { BarcodeScannerOverlay(true, viewModel, barcodeActions, configuration, density) }

/**
 * Same as the find-and-pick entry, but for any view model; the branch is chosen from the use case
 * and the view model's type.
 */
internal fun recomposeOverlay(
    barcodeActions: MutableSharedFlow<Any?>, viewModel: BaseBarcodeViewModel, configuration: BarcodeScannerScreenConfiguration,
    density: Density, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { BarcodeScannerOverlay(true, viewModel, barcodeActions, configuration, density) }

internal fun recomposeCameraPermissionView(permission: CameraPermissionScreen, onClose: () -> Unit, changed: Int, composer: Composer, force: Int): Any =
    recompose(composer) { GalleroCameraPermissionView(Modifier, permission, 0f, onClose) }

internal fun recomposeAlertTop(modifier: Modifier, dialog: GalleroAlertDialog, changed: Int, composer: Composer, force: Int): Any =
    recompose(composer) { TopSection(modifier, dialog) }

internal fun recomposeAlert(
    modifier: Modifier, dialog: GalleroAlertDialog, okClick: () -> Unit, cancelClick: () -> Unit, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { GalleroAlert(modifier, dialog, okClick, cancelClick = cancelClick) }

/** The hint's text on its background, with the text given. */
internal fun recomposeHintText(
    text: StyledText, background: BackgroundStyle, padding: PaddingValues, data: String, composer: Composer, force: Int,
): Any = recompose(composer) { GalleroCameraHint(Modifier, text.visible, background, text.copy(text = data), padding) }
