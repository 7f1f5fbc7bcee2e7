/*
 * Drives a screen that collects several barcodes, either counting repeat scans or keeping each
 * code once, and turns the collected list into a BarcodeScannerUiResult on submit. Camera frames
 * reach resultHandler through the BarcodeScannerFrameHandler built in initViewModel, and results
 * are handed to process only while scanProcessingEnabled is true. processBarcodeItem then returns
 * BarcodeAction lists for each item. The set barcodesInTheList holds the UUIDs shown to the user
 * and is intersected with scannedBarcodes to derive barcodes and count. UI events arrive through
 * the on… methods and processAction, which either change that set and the dialog flows directly or
 * emit BarcodeActions into barcodeActions.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope

/**
 * A Failure in scannerWrapper closes the screen from init; otherwise the wrapped scanner is
 * configured and attached to a new frame handler.
 */
class MultipleScanningUseCaseViewModel(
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
    beeper = beeper
) {

    /**
     * Stays null when the scanner could not be created, so every use goes through a safe call.
     */
    override var frameHandler: BarcodeScannerFrameHandler? = null

    /**
     * Passed to the base class as a starting count: 0 only in COUNTING mode with the AR overlay
     * visible, 1 in every other case.
     */
    override val initialCount: Int
        get() = when (useCase.mode) {
            MultipleBarcodesScanningMode.COUNTING -> {
                if (useCase.arOverlay.visible) 0 else 1
            }

            MultipleBarcodesScanningMode.UNIQUE -> 1
        }

    /**
     * Besides showing the dialog, a true value pauses scanning through scanProcessingEnabled.
     */
    val showErrorDialog = MutableStateFlow(false)

    /**
     * The cast throws ClassCastException if the configured use case is not a MultipleScanningMode.
     */
    internal val useCase = configuration.useCase as MultipleScanningMode

    internal val arOverlayEnabled = useCase.arOverlay.visible

    internal val arOverlayAutoSelectionEnabled = useCase.arOverlay.automaticSelectionEnabled

    val countEditDialog = MutableStateFlow<ManualEditDialogData?>(null)

    /**
     * Started eagerly so that goBack can read an up-to-date value synchronously.
     */
    val showCountEditDialog: StateFlow<Boolean> = countEditDialog
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Frames are only processed while nothing covers the camera and no dialog is open
    private var scanProcessingEnabled: StateFlow<Boolean> = combine(
        permissionEnabled,
        cameraHovered,
        countEditDialog,
        showErrorDialog
    ) { permission, hovered, editDialog, errorDialog ->
        permission && !hovered && editDialog == null && !errorDialog
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * UUIDs currently in the list; scannedBarcodes can hold more keys, for example after a
     * unique-mode AR tap removes a code from this set without deleting its entry.
     */
    private val barcodesInTheList = MutableStateFlow(setOf<String>())

    override val barcodeInfoMapping: BarcodeInfoMapping? = useCase.barcodeInfoMapping

    override val barcodeItemMapper: BarcodeItemMapper? = barcodeInfoMapping?.barcodeItemMapper

    /**
     * Entries of scannedBarcodes whose key is in the list, in the map's iteration order.
     */
    val barcodes = combine(barcodesInTheList, scannedBarcodes) { ids, items ->
        items.filterKeys { it in ids }.values.toList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Number of distinct listed barcodes, not the sum of their counts: two codes scanned three
     * times each give 2.
     */
    val count = combine(barcodesInTheList, scannedBarcodes) { ids, items ->
        items.filterKeys { it in ids }.size
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Starts at allowEmptySubmission because the count starts at 0.
     */
    val submitEnabled = this.count.map { it > 0 || useCase.allowEmptySubmission }
        .stateIn(viewModelScope, SharingStarted.Eagerly, useCase.allowEmptySubmission)

    /**
     * True while any mapping job is pending.
     */
    val isLoading = combine(barcodesInTheList, barcodeMappingJobs) { ids, jobs ->
        jobs.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Successful results with barcodes are processed only while scanProcessingEnabled holds. A
     * Result.Failure thrown during processing is swallowed, while any other throwable becomes
     * UnknownError. A failure result, incoming or converted, closes the screen unless it is
     * OperationCanceledError.
     */
    private val resultHandler = BarcodeScannerFrameHandler.ResultHandler { result, frame ->
        var outcome: Result<*> = result
        if (result is Result.Success) {
            try {
                val data = result.data
                if (scanProcessingEnabled.value && data.barcodes.isNotEmpty()) {
                    processBarcodeResult(data, frame)
                }
            } catch (failure: Result.Failure) {
                // failures raised while processing are dropped
            } catch (e: Throwable) {
                outcome = Result.UnknownError(e.message ?: "Unknown error")
            }
        }
        val failure = outcome
        if (failure is Result.Failure && failure !is Result.OperationCanceledError) {
            try {
                // Disabled before the close is emitted, so that no further frames are processed.
                frameHandler?.isEnabled = false
                viewModelScope.launch {
                    emitCloseFailure(this@MultipleScanningUseCaseViewModel, failure)
                }
            } catch (e: Throwable) {
                // errors while reporting a failure are dropped
            }
        }
        // The handler always returns false.
        false
    }

    init {
        if (scannerWrapper is Result.Failure) {
            viewModelScope.launch {
                emitCloseFailure(this@MultipleScanningUseCaseViewModel, scannerWrapper)
            }
        } else {
            // Only reached when scannerWrapper is not a Failure.
            initViewModel(scannerWrapper.getOrThrow())
        }
    }


    /**
     * Counts a listed barcode again only after countingRepeatDelay has passed since its timestamp.
     * With a delay of 1000, a code last counted 500 ms ago yields no actions, while one counted
     * 1200 ms ago is counted up and re-stamped. A missing timestamp counts at once.
     */
    private suspend fun addCountedBarcode(hash: String, barcode: BarcodeFormattedData): List<BarcodeAction> {
        val timestamp = barcode.timestamp

        return if (timestamp == null || (currentSyncTimeMillis() - timestamp) >= useCase.countingRepeatDelay) {
            listOf(
                BarcodeAction.UpdateTimestamp(hash),
                BarcodeAction.CounterUp(hash)
            )
        } else {
            emptyList()
        }
    }

    /**
     * The hash is added to the list before the actions are built. A code that is already known to
     * scannedBarcodes, for example from the AR overlay or after removal from the list, has its
     * count reset to 1 and its timestamp renewed instead of being added again.
     */
    private suspend fun addNewBarcode(hash: String, barcode: BarcodeItem): List<BarcodeAction> {
        barcodesInTheList.update { it + hash }

        return if (scannedBarcodes.value.containsKey(hash)) {
            listOf(
                BarcodeAction.UpdateTimestamp(hash),
                BarcodeAction.SetCount(hash, 1)
            )
        } else {
            listOf(BarcodeAction.AddBarcode(barcode, 1, true))
        }
    }

    /**
     * The scanner configuration is set before the frame handler is built, and the result handler
     * is attached before the initial scan delay starts.
     */
    private fun initViewModel(scanner: BarcodeScanner) {
        setupBeeper(configuration.sound, configuration.vibration.enabled)
        setUpAutoCancelTimeout()

        val scannerConfiguration = configuration.scannerConfiguration
        if (useCase.arOverlay.visible) {
            // Mutates the scanner configuration object taken from the screen configuration before
            // it is assigned to the scanner.
            scannerConfiguration.isOptimizedForOverlays = true
        }
        scanner.configuration = scannerConfiguration

        this.frameHandler = BarcodeScannerFrameHandler(scanner)
        this.frameHandler?.setScanningInterval(DEFAULT_SCANNING_INTERVAL_MS)
        this.frameHandler?.addResultHandler(resultHandler)

        viewModelScope.launch {
            // Keeps the frame handler's enabled state in step with frameHandlerEnabled for as long
            // as viewModelScope is active.
            frameHandlerEnabled.collect { enabled ->
                frameHandler?.isEnabled = (enabled)
            }
        }
        setInitialScanDelay()
    }

    /**
     * Each AR tap counts up without checking countingRepeatDelay and puts the code in the list. An
     * entry marked as an error opens the error dialog instead, and an unknown hash is ignored.
     */
    suspend fun proceedCountingModeArClick(hash: String) {
        val barcode = scannedBarcodes.value[hash] ?: return
        if (barcode.isError) {
            showErrorDialog.value = true
            return
        }
        barcodeActions.emit(BarcodeAction.CounterUp(hash))
        barcodeActions.emit(BarcodeAction.UpdateTimestamp(hash))
        barcodesInTheList.update { it + hash }
        playBleepSound()
    }

    /**
     * Toggles membership in the list. Removal keeps the scannedBarcodes entry, and adding an entry
     * marked as an error opens the error dialog instead.
     */
    private suspend fun proceedUniqueModeArClick(hash: String) {
        val containedInList = barcodesInTheList.value.contains(hash)
        if (containedInList) {
            barcodesInTheList.update { it - hash }
        } else {
            val barcode = scannedBarcodes.value[hash] ?: return
            if (!barcode.isError) {
                barcodesInTheList.update { it + hash }
                playBleepSound()
            } else {
                showErrorDialog.value = true
            }
        }
    }

    /**
     * Known listed codes are recounted in COUNTING mode and ignored in UNIQUE mode; codes not yet
     * listed go through addNewBarcode.
     */
    internal suspend fun processBarcodeItem(barcodeItem: BarcodeItem): List<BarcodeAction> {
        val hashCode = getUniqueBarcodeUUID(barcodeItem)
        return if (hashCode in barcodesInTheList.value) {
            val barcodeData = scannedBarcodes.value[hashCode] ?: return emptyList()
            when (useCase.mode) {
                MultipleBarcodesScanningMode.COUNTING -> addCountedBarcode(hashCode, barcodeData)
                MultipleBarcodesScanningMode.UNIQUE -> emptyList()
            }
        } else {
            addNewBarcode(hashCode, barcodeItem)
        }
    }

    private fun processBarcodeResult(data: BarcodeScannerResult, frame: FrameHandler.Frame) {
        // Blocks the frame handler's calling thread until processing finishes, so resultHandler
        // returns only after this frame's barcodes are handled.
        runBlocking {
            process(this@MultipleScanningUseCaseViewModel, data)
        }
    }

    /**
     * Back first closes an open error dialog, then an open count dialog, returning false without
     * leaving; only when neither is open does it defer to the base class.
     */
    override fun goBack(): Boolean {
        return when {
            showErrorDialog.value -> {
                viewModelScope.launch(dispatcher) {
                    showErrorDialog.value = false
                }
                false
            }

            showCountEditDialog.value -> {
                viewModelScope.launch(dispatcher) {
                    countEditDialog.value = null
                }
                false
            }

            else -> {
                super.goBack()
            }
        }
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            processAction(BarcodeArClicked(barcodeItem))
        }
    }

    /**
     * Errors for barcodes that are not in the list do not open the dialog.
     */
    override suspend fun onBarcodeDataError(uuid: String) {
        if (uuid in barcodesInTheList.value) {
            showErrorDialog.value = true
        }
    }

    fun onCancelBarcodeCounter() {
        viewModelScope.launch(dispatcher) {
            countEditDialog.value = null
        }
    }

    fun onCancelErrorDialogClick() {
        viewModelScope.launch(dispatcher) {
            showErrorDialog.value = false
        }
    }

    fun onClearClick() {
        viewModelScope.launch {
            // The list is emptied before ClearAll is emitted.
            barcodesInTheList.value = emptySet()
            barcodeActions.emit(BarcodeAction.ClearAll)
        }
    }

    fun onCounterManual(uuid: String) {
        viewModelScope.launch {
            processAction(BarcodeCounterManual(uuid))
        }
    }

    fun onCounterMinus(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.CounterDown(uuid))
        }
    }

    fun onCounterPlus(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.CounterUp(uuid))
        }
    }

    /**
     * Only removes the code from the list; any further deletion work is left to the caller.
     */
    override suspend fun onDeleteBarcode(uuid: String) {
        barcodesInTheList.update { it - uuid }
    }

    fun onItemDelete(uuid: String) {
        viewModelScope.launch {
            barcodeActions.emit(BarcodeAction.DeleteBarcode(uuid))
        }
    }

    fun onRetryErrorDialogClicked() {
        viewModelScope.launch(dispatcher) {
            showErrorDialog.value = false
            onRetryErrorClicked()
        }
    }

    fun onSetBarcodeCounter(uuid: String, count: Int) {
        viewModelScope.launch(dispatcher) {
            processAction(BarcodeSetCounter(uuid, count))
        }
    }

    fun onSubmitClick() {
        viewModelScope.launch {
            processAction(BarcodeSubmit)
        }
    }

    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
        // Highlights exactly the codes currently in the list.
        return getUniqueBarcodeUUID(barcodeItem) in barcodesInTheList.value
    }

    override fun submitCurrentResult() {
        viewModelScope.launch {
            processAction(BarcodeSubmit)
        }
    }

    override suspend fun processAction(action: UiAction) {
        when (action) {
            is BarcodeAction.CounterUp -> {
                barcodeActions.emit(BarcodeAction.CounterUp(action.uuid))
            }

            is BarcodeAction.CounterDown -> {
                barcodeActions.emit(BarcodeAction.CounterDown(action.uuid))
            }

            is BarcodeCancelCounter -> {
                countEditDialog.value = null
            }

            is BarcodeClear -> {
                barcodesInTheList.value = emptySet()
                barcodeActions.emit(BarcodeAction.ClearAll)
            }

            is BarcodeItemDelete -> {
                barcodeActions.emit(BarcodeAction.DeleteBarcode(action.code))
            }

            is BarcodeCounterManual -> {
                // An unknown code is ignored, and the manual edit dialog opens only in COUNTING
                // mode, prefilled with the current count.
                val barcodeData = scannedBarcodes.value[action.code] ?: return
                if (useCase.mode == MultipleBarcodesScanningMode.COUNTING) {
                    countEditDialog.value =
                        ManualEditDialogData(
                            action.code,
                            barcodeData.count
                        )
                }
            }

            is BarcodeSetCounter -> {
                val item = scannedBarcodes.value[action.code]
                // The dialog closes only when the code still exists; otherwise it stays open.
                if (item != null) {
                    barcodeActions.emit(BarcodeAction.SetCount(action.code, action.count))
                    countEditDialog.value = null
                }
            }

            is BarcodeArClicked -> {
                val hash = getUniqueBarcodeUUID(action.barcodeItem)
                when (useCase.mode) {
                    MultipleBarcodesScanningMode.COUNTING -> {
                        proceedCountingModeArClick(hash)
                    }

                    MultipleBarcodesScanningMode.UNIQUE -> {
                        proceedUniqueModeArClick(hash)
                    }
                }
            }

            is BarcodeSubmit -> {
                // Submitting an empty list is a no-op unless allowEmptySubmission is set.
                if (barcodes.value.isEmpty() && !useCase.allowEmptySubmission) return
                val zoom = zoomState.value.zoomFactor
                val result = BarcodeScannerUiResult(
                    zoomFactor = zoom,
                    barcodes = barcodes.value.mapNotNull { barcode ->
                        barcode.barcodeItem?.toV2(count = barcode.count)
                    }
                )
                _resultFlow.emit(result)
                // In continuous mode the screen stays open and starts over with an empty list
                if (enableContinuousScanning) {
                    // In continuous mode the initial delay restarts and all list, scan and mapping
                    // state is reset after the result is emitted.
                    setInitialScanDelay()
                    barcodesInTheList.value = emptySet()
                    resetScannedBarcodes()
                    resetMapping()
                }
            }

            is BarcodeRetryMapping -> {
                showErrorDialog.value = false
                onRetryErrorClicked()
            }

            is BarcodeCancelError -> {
                showErrorDialog.value = false
                // Deletes every entry marked as an error, including entries that are not in the
                // list.
                val errors = scannedBarcodes.value.filter { it.value.isError }.keys
                errors.forEach {
                    barcodeActions.emit(BarcodeAction.DeleteBarcode(it))
                }
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Scanning interval in milliseconds, given to the frame handler in initViewModel.
         */
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
    }
}
