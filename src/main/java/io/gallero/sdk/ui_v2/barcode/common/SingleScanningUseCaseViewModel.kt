/*
 * Drives a single-barcode scanning screen as a step machine held in steps. A frame handler feeds
 * scanner results to resultHandler, which moves from Scanning to LoadingData for the focused
 * barcode, with processed frames kept at least 500 ms apart. Data-load callbacks then move to
 * PresentingResult or MappingFailure. Screen clicks are emitted to the actions flow and come back
 * through processAction to change the step. A collector on steps turns each step into effects on
 * the frame handler, camera and beeper, while uiSteps reports PermissionDenied whenever camera
 * permission is missing.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The configuration must carry a SingleScanningMode use case, or the cast in init throws
 * ClassCastException. A failed scannerWrapper closes the screen with that failure instead of
 * setting up scanning.
 */
class SingleScanningUseCaseViewModel(
    configuration: BarcodeScannerScreenConfiguration,
    nativeConfiguration: BarcodeNativeConfiguration,
    scannerWrapper: Result<BarcodeScanner>,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController
) : BaseBarcodeViewModel(
    configuration.cameraConfiguration,
    nativeConfiguration,
    dispatcher,
    flashAvailable,
    beeper
) {
    /**
     * Created in initViewModel; stays null when the scanner failed to load, hence the safe calls
     * elsewhere.
     */
    override var frameHandler: BarcodeScannerFrameHandler? = null
    /**
     * Gate checked by resultHandler: set true on entering Scanning and cleared again on Success.
     */
    internal var scanProcessingEnabled = false
    /**
     * Time of the last processed frame; 0 means none since the last entry into Scanning, so the
     * next frame with barcodes is processed without waiting.
     */
    private var lastScanningTime: Long = 0
    internal val useCase: SingleScanningMode
    override val configuration: BarcodeScannerScreenConfiguration
    /**
     * Starts in Scanning; every write is collected in initViewModel.
     */
    internal val steps = MutableStateFlow<SingleScanningStep>(SingleScanningStep.Scanning)
    /**
     * With SharingStarted.Eagerly the value is PermissionDenied until both sources have emitted;
     * after that, a missing permission hides whatever step is current.
     */
    internal val uiSteps = combine(
        permissionEnabled,
        steps
    ) { permission: Boolean, scanningConfig: SingleScanningStep ->
        if (!permission) return@combine SingleScanningStep.PermissionDenied
        scanningConfig
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SingleScanningStep.PermissionDenied)

    /**
     * This block must stay above the properties below that read useCase, since Kotlin runs
     * initializers and init blocks in textual order.
     */
    init {
        configuration.also { this.configuration = it }
        useCase = configuration.useCase as SingleScanningMode
    }

    private val arOverlayEnabled = useCase.arOverlay.visible
    private val arOverlayAutoSelectionEnabled =
        useCase.arOverlay.automaticSelectionEnabled
    override val barcodeInfoMapping = useCase.barcodeInfoMapping
    override val barcodeItemMapper = barcodeInfoMapping.barcodeItemMapper

    private val resultHandler: BarcodeScannerFrameHandler.ResultHandler =
        BarcodeScannerFrameHandler.ResultHandler { result, frame ->
            var handledResult: Result<BarcodeScannerResult> = result
            // Successful results reach processBarcodeResult only while scanProcessingEnabled; an
            // exception thrown there becomes UnknownError so it takes the close path below.
            if (handledResult is Result.Success) {
                try {
                    if (scanProcessingEnabled) {
                        processBarcodeResult(handledResult.data, frame)
                    }
                } catch (failure: Result.Failure) {
                } catch (e: Throwable) {
                    // an error while handling a successful result is reported as a failure below
                    handledResult = Result.UnknownError(e.message ?: "Unknown error")
                }
            }
            val failure = handledResult
            // Any failure except cancellation disables the frame handler and closes the screen
            // with that failure; a scanner Failure result skips the success branch and lands here
            // directly.
            if (failure is Result.Failure && failure !is Result.OperationCanceledError) {
                try {
                    frameHandler?.isEnabled = false
                    viewModelScope.launch { EmitCloseResult(this@SingleScanningUseCaseViewModel, failure) }
                } catch (failureInBlock: Result.Failure) {
                } catch (e: Throwable) {
                }
            }
            false
        }

    /**
     * True in the three steps that show a dialog over the scanner; goBack uses it to choose
     * between restarting and closing.
     */
    val showConfirmationDialog =
        uiSteps
            .map { step: SingleScanningStep ->
                step is SingleScanningStep.MappingFailure
                        || step is SingleScanningStep.LoadingData
                        || step is SingleScanningStep.PresentingResult
            }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Placed after resultHandler so that initViewModel, which registers it, sees it initialized.
     */
    init {
        if (scannerWrapper is Result.Failure) {
            viewModelScope.launch {
                EmitCloseResult(this@SingleScanningUseCaseViewModel, scannerWrapper)
            }
        } else {
            initViewModel(scannerWrapper.getOrThrow())
        }
    }

    private fun initViewModel(scanner: BarcodeScanner) {
        setupBeeper(configuration.sound, configuration.vibration.enabled)
        setUpAutoCancelTimeout()

        frameHandler = BarcodeScannerFrameHandler(scanner).also {
            // Frames go to the scanner every DEFAULT_SCANNING_INTERVAL_MS, and their results
            // arrive in resultHandler.
            it.setScanningInterval(DEFAULT_SCANNING_INTERVAL_MS)
            it.addResultHandler(resultHandler)
        }
        val cfg = configuration.scannerConfiguration
            .also { nativeCfg ->
                if (useCase.arOverlay.visible) {
                    nativeCfg.isOptimizedForOverlays = true
                }
            }
        scanner.configuration = cfg

        // Each new step runs SingleScanningStepHandler first, then the step's own effects below.
        steps.onEach { step: SingleScanningStep? ->
            SingleScanningStepHandler(this, step!!)
            when (step) {
                is SingleScanningStep.Success -> {
                    // Success stops processing so no later frame can replace the chosen barcode.
                    scanProcessingEnabled = false
                    frameHandler!!.isEnabled = false
                }

                SingleScanningStep.PermissionDenied -> {
                    viewModelScope.launch {
                        stopCamera()
                        disableBeeper()
                    }
                }

                SingleScanningStep.Scanning -> {
                    // Entering Scanning resets the throttle and re-enables frame processing; the
                    // camera is started here only when the AR overlay is on.
                    lastScanningTime = 0L
                    scanProcessingEnabled = true
                    frameHandler?.isEnabled = true
                    if (arOverlayEnabled) {
                        viewModelScope.launch {
                            startCamera()
                        }
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)

        // Mirrors the base class's frameHandlerEnabled onto the frame handler; the step branches
        // above also write isEnabled, so the latest write wins.
        frameHandlerEnabled
            .onEach { enabled: Boolean? -> frameHandler?.let { it.isEnabled = enabled!! } }
            .launchIn(viewModelScope)

        setInitialScanDelay()
    }

    private fun processBarcodeResult(
        barcodeResult: BarcodeScannerResult,
        frame: FrameHandler.Frame
    ) {
        // Frames without barcodes return before touching lastScanningTime, so they do not delay
        // the next processed frame.
        if (barcodeResult.barcodes.isEmpty()) return
        // With the AR overlay shown but auto-selection off, a barcode is chosen only through
        // onArBarcodeItemClick.
        if (arOverlayEnabled && !arOverlayAutoSelectionEnabled) return
        // Example: a first frame at t=1000 stores 1000 and proceeds; a frame at 1300 is skipped
        // since 1000+500 > 1300; one at 1600 proceeds and stores 1600.
        if (lastScanningTime == 0L) {
            lastScanningTime = currentSyncTimeMillis()
        } else {
            if (lastScanningTime + TIMEOUT_AFTER_LAST_FRAME_PROCESSED_MS > currentSyncTimeMillis()) {
                return // skip frames until the timeout after the last processed one has passed
            }
        }

        // When no barcode is focused in this frame, the time is still refreshed below, so the next
        // attempt waits another 500 ms.
        barcodeResult.barcodes.getFocusedBarcode(frame)?.let { barcode ->
            steps.value = SingleScanningStep.LoadingData(barcode)
        }
        lastScanningTime = currentSyncTimeMillis()
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            // Restart comes first so a presented result goes back to Scanning; the click is only
            // acted on in the Scanning step. Both are handled at once, as the other use cases do:
            // the actions flow lets one action through in 300 ms and would drop the click.
            processAction(BarcodeRestart)
            processAction(BarcodeArClicked(barcodeItem))
        }
    }

    override suspend fun processAction(action: UiAction) {
        when (action) {
            is BarcodeRestart -> {
                // Restart acts only on PresentingResult; in LoadingData or MappingFailure it
                // leaves the step unchanged.
                if (steps.value is SingleScanningStep.PresentingResult) {
                    steps.value = SingleScanningStep.Scanning
                }
                return
            }

            is BarcodeArClicked -> {
                // A click counts only while Scanning and only for a barcode already in
                // scannedBarcodes under its unique UUID; the new step uses the stored entry's
                // barcodeItem.
                if (steps.value is SingleScanningStep.Scanning) {
                    val barcodeItem = action.barcodeItem
                    val uuid = getUniqueBarcodeUUID(barcodeItem)
                    val value = scannedBarcodes.value[uuid]
                    if (value == null) return
                    value.barcodeItem?.let { steps.value = SingleScanningStep.LoadingData(it) }
                }
            }

            is BarcodeSubmit -> {
                when (val value = steps.value) {
                    is SingleScanningStep.PresentingResult -> {
                        // Submit is accepted only from PresentingResult and carries its item into
                        // Success.
                        steps.value = SingleScanningStep.Success(value.item)
                    }

                    else -> {}
                }
            }

            is BarcodeRetryMapping -> {
                // Read before onRetryErrorClicked so the branch below sees the step as it was when
                // retry was pressed.
                val curStep = steps.value
                onRetryErrorClicked()
                when (curStep) {
                    is SingleScanningStep.MappingFailure -> {
                        // Retrying re-enters LoadingData with the same item, so the load callbacks
                        // can match its UUID again.
                        steps.value = SingleScanningStep.LoadingData(curStep.item)
                    }

                    else -> {}
                }
            }

            is BarcodeCancelError -> {
                if (steps.value is SingleScanningStep.MappingFailure) {
                    steps.value = SingleScanningStep.Scanning
                }
            }

            else -> {}
        }
    }

    override suspend fun onBarcodeDataError(uuid: String) {
        when (val myState = steps.value) {
            is SingleScanningStep.LoadingData -> {
                // A report for any UUID other than the item being loaded is ignored, so a late
                // result for an earlier item cannot change the step.
                if (getUniqueBarcodeUUID(myState.item) != uuid) {
                    return
                }
                steps.value = SingleScanningStep.MappingFailure(myState.item)
            }

            else -> {}
        }
    }

    override suspend fun onBarcodeDataLoaded(uuid: String) {
        when (val stepsValue = steps.value) {
            is SingleScanningStep.LoadingData -> {
                if(getUniqueBarcodeUUID(stepsValue.item) != uuid) {
                    return
                }
                // Requires scannedBarcodes to hold an entry for uuid here; the !! throws
                // otherwise.
                steps.value = SingleScanningStep.PresentingResult(
                    stepsValue.item,
                    scannedBarcodes.value[uuid]!!
                )
            }
            else -> {}
        }
    }

    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
        if (steps.value is SingleScanningStep.PresentingResult) {
            // Only the barcode being presented is highlighted, compared by unique UUID.
            return getUniqueBarcodeUUID((steps.value as SingleScanningStep.PresentingResult).item) == getUniqueBarcodeUUID(barcodeItem)
        }
        return false
    }

    override fun goBack(): Boolean {
        // While a dialog step is shown, back emits a restart and returns false; otherwise it emits
        // OperationCanceledError on the close action and returns true.
        if (showConfirmationDialog.value) {
            viewModelScope.launch(dispatcher) { handleAction(BarcodeRestart) }
            return false
        }
        viewModelScope.launch { _closeAction.emit(Result.OperationCanceledError("Canceled by user")) }
        return true
    }

    /**
     * These click handlers never change steps directly; each emits an action that later reaches
     * processAction.
     */
    fun onSubmitResultClick() {
        viewModelScope.launch(dispatcher) { handleAction(BarcodeSubmit) }
    }

    fun onDiscardResultClick() {
        viewModelScope.launch(dispatcher) { handleAction(BarcodeRestart) }
    }

    fun onRetryErrorDialogClicked() {
        viewModelScope.launch(dispatcher) { handleAction(BarcodeRetryMapping) }
    }

    fun onCancelErrorDialogClick() {
        viewModelScope.launch(dispatcher) {
            handleAction(BarcodeCancelError)
        }
    }

    override fun submitCurrentResult() {
        // Closes through the base class's forceClose rather than through the Submit action.
        forceClose()
    }

    /** The screen's actions go to processAction through the camera view model's actions flow. */
    private suspend fun handleAction(action: UiAction) = actions.emit(action)

    companion object {
        // Interval in ms given to the frame handler; the timeout below is the gap in ms that
        // processBarcodeResult keeps between processed frames.
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
        private const val TIMEOUT_AFTER_LAST_FRAME_PROCESSED_MS = 500
    }
}
