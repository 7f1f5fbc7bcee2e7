/*
 * Runs a find-and-pick scanning screen: each expected barcode is seeded into scannedBarcodes with
 * a required count, and camera detections, AR taps and list buttons raise counter actions on
 * barcodeActions. Scanner results come through resultHandler, which only counts while permission
 * is granted, the camera isn't hovered and no dialog is open. User events go through
 * processAction, which either switches the dialog state or emits actions. The flows barcodes,
 * count, requestedCount and submitButtonEnabled are derived from scannedBarcodes. Submitting emits
 * a BarcodeScannerUiResult and, in continuous mode, reseeds the expected list.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

internal class FindAndPickUseCaseViewModel(
    override val configuration: BarcodeScannerScreenConfiguration,
    nativeConfiguration: BarcodeNativeConfiguration,
    scannerWrapper: Result<BarcodeScanner>,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseBarcodeViewModel(
    cameraConfiguration = configuration.cameraConfiguration,
    nativeConfiguration = nativeConfiguration,
    dispatcher = dispatcher,
    flashAvailable = flashAvailable,
    beeper = beeper,
) {

    /**
     * Dialog state; any value other than None pauses scan processing and makes showDialog true.
     */
    internal sealed class FindAndPickDialog
    internal object None : FindAndPickDialog()
    internal object FindAndPickDialogPartial : FindAndPickDialog()
    internal class FindAndPickDialogEditCount(
        val data: ManualEditDialogData
    ) : FindAndPickDialog()

    internal object FindAndPickDialogConfirmation : FindAndPickDialog()

    /**
     * Called once from init. It seeds the expected barcodes in a coroutine, sets up sound,
     * vibration and the auto-cancel timeout, and configures the scanner. It then creates the frame
     * handler, wires it to resultHandler and applies the initial scan delay.
     */
    private fun initViewModel(scanner: BarcodeScanner) {
        viewModelScope.launch {
            useCase.expectedBarcodes.forEach { onRegisterExpectedBarcode(it) }
        }

        setupBeeper(configuration.sound, configuration.vibration.enabled)
        setUpAutoCancelTimeout()
        val scannerConfiguration = configuration.scannerConfiguration
        /**
         * With the AR overlay visible, the scanner configuration is flagged as optimized for
         * overlays before it is handed to the scanner.
         */
        if (useCase.arOverlay.visible) {
            scannerConfiguration.isOptimizedForOverlays = true
        }
        scanner.configuration = scannerConfiguration
        frameHandler = BarcodeScannerFrameHandler(scanner)
        frameHandler?.setScanningInterval(DEFAULT_SCANNING_INTERVAL_MS)
        frameHandler?.addResultHandler(resultHandler)
        /**
         * Keeps frameHandler.isEnabled in step with frameHandlerEnabled for the lifetime of
         * viewModelScope.
         */
        frameHandlerEnabled.onEach { frameHandler?.isEnabled = it }.launchIn(viewModelScope)
        setInitialScanDelay()
    }

    // Failures other than a cancellation stop the frame handler and close the screen.
    private val resultHandler = BarcodeScannerFrameHandler.ResultHandler { result, frame ->
        var handledResult: Result<BarcodeScannerResult> = result
        if (result is Result.Success) {
            try {
                val data = result.data
                // Frames are ignored while scanProcessingEnabled is false, for example while a
                // dialog is open, and when no barcode was found.
                if (scanProcessingEnabled.value && data.barcodes.isNotEmpty()) {
                    processBarcodeResult(data, frame)
                }
            } catch (failure: Result.Failure) {
            } catch (e: Throwable) {
                // A Result.Failure thrown while processing is swallowed and leaves the screen
                // open. Any other exception becomes UnknownError, which the next block turns into
                // a close.
                handledResult = Result.UnknownError(e.message ?: "Unknown error")
            }
        }
        // The frame handler is disabled first so no further frames arrive while the close failure
        // is emitted.
        if (handledResult is Result.Failure && handledResult !is Result.OperationCanceledError) {
            try {
                val failure: Result.Failure = handledResult
                frameHandler?.isEnabled = false
                viewModelScope.launch {
                    emitCloseFailureCoroutine(failure)
                }
            } catch (failure: Result.Failure) {
            } catch (e: Throwable) {
            }
        }
        // The handler always returns false.
        false
    }

    override var frameHandler: BarcodeScannerFrameHandler? = null
    override var barcodeItemMapper: BarcodeItemMapper? = null
    override var barcodeInfoMapping: BarcodeInfoMapping? = null

    private val _dialog = MutableStateFlow<FindAndPickDialog>(None)
    val dialog: StateFlow<FindAndPickDialog> = _dialog

    val showDialog = dialog.map { it != None }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Requires configuration.useCase to be a FindAndPickScanningMode; any other mode makes
     * construction fail with ClassCastException.
     */
    internal val useCase: FindAndPickScanningMode =
        configuration.useCase as FindAndPickScanningMode

    internal val arOverlayEnabled: Boolean = useCase.arOverlay.visible
    internal val arOverlayAutoSelectionEnabled: Boolean = useCase.arOverlay.automaticSelectionEnabled

    /**
     * Starts as false and turns true only once permission is granted, the camera isn't hovered and
     * the dialog is None.
     */
    private var scanProcessingEnabled = combine(
        permissionEnabled,
        cameraHovered,
        dialog,
    ) { p, h, d ->
        p && !h && d == None
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Items below their expected count get key 0 and stay first in map order, because sortedBy is
     * stable. Complete items follow, ordered by timestamp, with a missing timestamp counting as
     * now. Example: A 1/2, B 2/2 at 500 and C 3/3 at 300 sort as A, C, B. An item expecting 0
     * counts as complete.
     */
    val barcodes = scannedBarcodes.map { barcodeMap: Map<String, BarcodeFormattedData> ->
        barcodeMap.values.sortedBy {
            val timestamp = if (it.count >= it.expectedCount) {
                it.timestamp ?: currentSyncTimeMillis()
            } else {
                0L
            }
            timestamp
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val count = barcodes.map {
        it.sumOf {  data -> data.count }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val requestedCount = barcodes.map {
        it.sumOf { data -> data.expectedCount }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Compares totals, not items: counts 3 and 0 against expected 2 and 1 give 3 >= 3, so the
     * button is enabled.
     */
    val submitButtonEnabled = count.combine(requestedCount) { count, required ->
        count > 0 && count >= required
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block has to
     * stay below resultHandler, useCase and the derived flows that initViewModel uses. A failed
     * scanner closes the screen instead of being initialized.
     */
    init {
        when (scannerWrapper) {
            is Result.Failure -> viewModelScope.launch {
                emitCloseFailureCoroutine(scannerWrapper)
            }
            else -> {
                initViewModel(scannerWrapper.getOrThrow())
            }
        }
    }

    /**
     * With a dialog open, the dialog is dismissed in a coroutine and false is returned; the Job is
     * discarded by let. Without a dialog, the base class decides.
     */
    override fun goBack(): Boolean {
        return when (dialog.value) {
            is FindAndPickDialogEditCount -> viewModelScope.launch(dispatcher) { processAction(DismissManualEdit) }
            is FindAndPickDialogPartial -> viewModelScope.launch(dispatcher) { processAction(DismissConfirmation) }
            is FindAndPickDialogConfirmation -> viewModelScope.launch(dispatcher) { processAction(DismissConfirmation) }
            else -> return super.goBack()
        }.let { false }
    }

    fun onCounterPlus(uuid: String) { viewModelScope.launch { processAction(BarcodeAction.CounterUp(uuid)) } }
    fun onCounterMinus(uuid: String) { viewModelScope.launch { processAction(BarcodeAction.CounterDown(uuid)) } }
    fun onCounterManual(uuid: String) { viewModelScope.launch { processAction(CounterManual(uuid)) } }
    fun onItemReset(uuid: String) { viewModelScope.launch { processAction(ResetItem(uuid)) } }
    fun onSetBarcodeCounter(uuid: String, count: Int) { viewModelScope.launch(dispatcher) { processAction(CounterSet(uuid, count)) } }
    /**
     * The submit button and the approved confirmation both send the same BarcodeSubmit action.
     */
    fun onSubmitClick() { viewModelScope.launch { processAction(BarcodeSubmit) } }
    fun onResetClick() { viewModelScope.launch { processAction(ResetAll) } }
    fun onSubmitApproved() { viewModelScope.launch { processAction(BarcodeSubmit) } }
    fun onConfirmationDiscarded() { viewModelScope.launch { processAction(DismissConfirmation) } }
    fun onCancelBarcodeCounter() { viewModelScope.launch(dispatcher) { processAction(DismissManualEdit) } }

    /**
     * Only barcodes already present in scannedBarcodes, meaning the expected ones, yield actions;
     * unknown barcodes return an empty list. A hit is dropped if the last timestamp is within
     * countingRepeatDelay, e.g. a 1000 delay with the last hit at 5000 and now 5600. It is also
     * dropped when a positive expected count is already reached.
     */
    private fun processBarcodeItem(barcodeItem: BarcodeItem): List<BarcodeAction> {
        val uuid = getUuid(barcodeItem)
        val actions = mutableListOf<BarcodeAction>()
        val item = scannedBarcodes.value[getUuid(barcodeItem)]
        if (item != null) {
            if (item.timestamp != null && (currentSyncTimeMillis() - item.timestamp) < useCase.countingRepeatDelay) {
                return emptyList()
            }
            if (item.expectedCount > 0 && item.count >= item.expectedCount) {
                return emptyList()
            }
            actions.add(BarcodeAction.CounterUp(uuid))
            // A failed bitmap conversion closes the screen through getBitmapFromResult and adds no
            // UpdateImage action.
            barcodeItem.sourceImage?.toBitmap()?.run {
                val bitmap = getBitmapFromResult()
                if (bitmap != null) {
                    actions.add(BarcodeAction.UpdateImage(uuid, bitmap))
                }
            }
            // The timestamp is refreshed after the count, and this timestamp feeds both the
            // repeat-delay check and the sort order.
            actions.add(BarcodeAction.UpdateTimestamp(uuid))
        }
        return actions
    }

    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
        // Highlighted only for known items whose count is above 0.
        return scannedBarcodes.value[getUuid(barcodeItem)]?.count.let { it != null && it > 0 }
    }

    private fun processBarcodeResult(
        data: BarcodeScannerResult,
        frame: FrameHandler.Frame,
    ) {
        // With the AR overlay on but its automatic selection off, only taps count (as in the
        // other use cases).
        if (arOverlayEnabled && !arOverlayAutoSelectionEnabled) return
        // runBlocking holds the frame-handler callback thread until every action for every barcode
        // is emitted, in order, before the handler returns.
        runBlocking {
            data.barcodes.forEach { barcodeItem ->
                processBarcodeItem(barcodeItem).forEach { barcodeActions.emit(it) }
            }
        }
    }

    /**
     * Known items get countHighlight when nothing is counted yet and automatic AR selection is
     * off. Unknown barcodes get a placeholder with count and expected count 0.
     */
    override fun getFormattedData(barcodeItem: BarcodeItem): BarcodeFormattedData {
        return scannedBarcodes.value[getUniqueBarcodeUUID(barcodeItem)]?.let {
            it.copy(
                countHighlight = it.count <= 0 && !useCase.arOverlay.automaticSelectionEnabled
            )
        } ?: BarcodeFormattedData(
            uuid = getUuid(barcodeItem),
            text = barcodeItem.text,
            format = "",
            count = 0,
            expectedCount = 0,
            barcodeItem = barcodeItem,
        )
    }

    override fun getUniqueBarcodeUUID(item: BarcodeItem): String = getUuid(item)

    /**
     * Expected barcodes are keyed by barcodeValue and detections by textWithExtension. A detection
     * is matched to its expected entry only when the two strings are equal.
     */
    private fun getUuid(item: ExpectedBarcode) = item.barcodeValue
    private fun getUuid(item: BarcodeItem) = item.textWithExtension

    /**
     * The title falls back to the barcode value. Registering the same value twice replaces the
     * earlier entry, so the later count wins.
     */
    override suspend fun onRegisterExpectedBarcode(expectedBarcode: ExpectedBarcode) {
        val expectedBarcodeItem = BarcodeFormattedData(
            uuid = getUuid(expectedBarcode),
            text = expectedBarcode.title ?: expectedBarcode.barcodeValue,
            format = "",
            barcodeImage = expectedBarcode.image,
            count = 0,
            expectedCount = expectedBarcode.count,
        )
        scannedBarcodes.value += Pair(getUuid(expectedBarcode), expectedBarcodeItem)
    }

    override fun resetScannedBarcodes() {
        super.resetScannedBarcodes()
        // Reseeding runs in a coroutine, so the expected entries reappear after this method
        // returns.
        viewModelScope.launch {
            useCase.expectedBarcodes.forEach { onRegisterExpectedBarcode(it) }
        }
    }

    override suspend fun onBarcodeCounterUp(uuid: String) {
        launchSubmissionDialogIfNeeded(barcodes = scannedBarcodes.value.values.toList())
    }

    override suspend fun onBarcodeCounterSetupUp(uuid: String, newValue: Int) {
        launchSubmissionDialogIfNeeded(barcodes = scannedBarcodes.value.values.toList())
    }

    /**
     * The confirmation opens only when the flag is on, the list isn't empty and every count equals
     * its expected count exactly. Example: 2/2 and 1/1 open it, while 3/2 and 1/1 do not.
     */
    private suspend fun launchSubmissionDialogIfNeeded(barcodes: List<BarcodeFormattedData>) {
        if (useCase.confirmationAlertDialogEnabled && barcodes.all { it.count == it.expectedCount }) {
            if (barcodes.isNotEmpty()) {
                _dialog.value = FindAndPickDialogConfirmation
            }
        }
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            processAction(BarcodeArClicked(barcodeItem))
        }
    }

    override suspend fun processAction(action: UiAction) {
        when (action) {
            is BarcodeAction.CounterUp -> {
                // A counter raised from the list is emitted without the repeat-delay and
                // expected-count checks that processBarcodeItem applies to detections.
                barcodeActions.emit(BarcodeAction.CounterUp(action.uuid))
                barcodeActions.emit(BarcodeAction.UpdateTimestamp(action.uuid))
            }
            is BarcodeAction.CounterDown -> {
                val data = scannedBarcodes.value[action.uuid]
                // Decrements only from a count above 0, so the count never goes below zero.
                if (data != null && data.count > 0) {
                    barcodeActions.emit(BarcodeAction.SetCount(action.uuid, data.count - 1))
                    barcodeActions.emit(BarcodeAction.UpdateTimestamp(action.uuid))
                }
            }
            is CounterManual -> {
                val data = scannedBarcodes.value[action.uuid]
                if (data != null) {
                    val manualEditDialogData = ManualEditDialogData(
                        uuid = action.uuid,
                        count = data.count,
                        requiredCount = data.expectedCount
                    )
                    // Opening the edit dialog also stops scan processing until the dialog goes
                    // back to None.
                    _dialog.value = FindAndPickDialogEditCount(manualEditDialogData)
                    barcodeActions.emit(BarcodeAction.UpdateTimestamp(action.uuid))
                }
            }
            is CounterSet -> {
                val data = scannedBarcodes.value[action.uuid]
                // An unknown uuid leaves the dialog open and changes nothing.
                if (data != null) {
                    _dialog.value = None
                    barcodeActions.emit(BarcodeAction.SetCount(action.uuid, action.count))
                }
            }
            is ResetItem -> {
                barcodeActions.emit(BarcodeAction.SetCount(action.uuid, 0))
            }
            is BarcodeSubmit -> {
                // Expected items that were never scanned have no barcodeItem. They are submitted
                // as a placeholder BarcodeItem whose text is the matching expected value, or the
                // uuid if none matches.
                if (barcodes.value.isNotEmpty()) {
                    val zoom = zoomState.value.zoomFactor
                    val list = barcodes.value.map {
                        it.barcodeItem?.toV2(it.count) ?: run {
                            val unknownBarcode =
                                BarcodeItem(
                                    accuracy = null,
                                    text = useCase.expectedBarcodes
                                        .firstOrNull { e -> getUuid(e) == it.uuid }?.barcodeValue
                                        ?: it.uuid,
                                    rawBytes = byteArrayOf(),
                                    points = listOf(),
                                    title = null,
                                    croppedImage = null,
                                    sourceImage = null,
                                    barcodes = listOf(),
                                    cardSides = listOf(),
                                    error = false,
                                    formattedText = "",
                                    ar = false,
                                    countable = false,
                                    positionInPageIndex = 0,
                                    height = 0.0,
                                )
                            BarcodeScannerUiItem(unknownBarcode, it.count)
                        }
                    }
                    _resultFlow.emit(
                        BarcodeScannerUiResult(
                            zoomFactor = zoom,
                            barcodes = list
                        )
                    )
                    // In continuous mode the scan delay is applied again, and the list is cleared
                    // and reseeded with the expected barcodes.
                    if (enableContinuousScanning) {
                        setInitialScanDelay()
                        resetScannedBarcodes()
                        resetMapping()
                    }
                }
            }
            is ResetAll -> {
                // Every entry stays in the map with its count set to 0.
                scannedBarcodes.value.values.forEach {
                    barcodeActions.emit(BarcodeAction.SetCount(it.uuid, 0))
                }
            }
            is BarcodeArClicked -> {
                proceedArClick(
                    uuid = getUniqueBarcodeUUID(action.barcodeItem),
                    barcodeItem = action.barcodeItem,
                )
            }
            is DismissManualEdit -> {
                _dialog.value = None
            }
            is DismissConfirmation -> {
                _dialog.value = None
            }
            else -> Unit
        }
    }

    /**
     * A failed conversion launches a close failure and returns null, so the caller skips the
     * image.
     */
    private fun Result<Bitmap>.getBitmapFromResult(): Bitmap? {
        return when (this) {
            is Result.Failure -> {
                viewModelScope.launch {
                    emitCloseFailureCoroutine(this@getBitmapFromResult)
                }
                null
            }
            is Result.Success -> {
                this.data
            }
        }
    }

    /**
     * An AR tap counts only for a known, non-error item below its expected count, and only while
     * automatic selection is off. Here a bitmap failure is ignored rather than closing the screen.
     * The counter increase is followed by a bleep.
     */
    private suspend fun proceedArClick(uuid: String, barcodeItem: BarcodeItem) {
        scannedBarcodes.value[uuid]?.let {
            if (!it.isError && it.count < it.expectedCount && !useCase.arOverlay.automaticSelectionEnabled) {
                barcodeItem.sourceImage?.toBitmap()?.getOrNull()?.let { bitmap ->
                    barcodeActions.emit(BarcodeAction.UpdateImage(uuid, bitmap))
                }
                barcodeActions.emit(BarcodeAction.UpdateTimestamp(uuid))
                barcodeActions.emit(BarcodeAction.CounterUp(uuid))
                playBleepSound()
            }
        }
    }

    companion object {
        /**
         * The interval passed to setScanningInterval when the frame handler is created.
         */
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
    }

    /**
     * Submits the current list the same way as the submit button.
     */
    override fun submitCurrentResult() {
        viewModelScope.launch {
            processAction(BarcodeSubmit)
        }
    }
}
