/*
 * Holds the shared state and flow logic for barcode scanning screens, built on the camera view
 * model. Detected barcodes become BarcodeFormattedData entries in scannedBarcodes, keyed by text
 * plus format. addBarcodeItem stores each new entry and queues a MapBarcode action on
 * barcodeActions, which the init block drains one action at a time. mapDataForBarcodeItem then
 * maps an entry through the optional barcodeItemMapper in a per-key job, or reports it loaded at
 * once. Closing goes out through resultFlow and then closeAction, both replaying their last value.
 * Scanning is off until setInitialScanDelay sets frameHandlerEnabled, and the beeper is set up in
 * init and released in onCleared.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.SoundType
import io.gallero.sdk.ui_v2.common.activity.IForceCloseCallback
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseBarcodeViewModel(
    cameraConfiguration: CameraConfiguration,
    val nativeConfiguration: BarcodeNativeConfiguration,
    internal val dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    internal val beeper: SoundController,
) : GalleroComposeCameraViewModel(
    initialCameraModule = cameraConfiguration.cameraModule,
    initialZoomSteps = cameraConfiguration.zoomSteps,
    defaultZoomFactor = cameraConfiguration.defaultZoomFactor,
    initialFlashEnabled = cameraConfiguration.flashEnabled,
    initialMinFocusDistanceLock = cameraConfiguration.minFocusDistanceLock,
    initialTouchToFocusEnabled = cameraConfiguration.touchToFocusEnabled,
    initialPinchToZoomEnabled = cameraConfiguration.pinchToZoomEnabled,
    false,
    initialCameraPreviewMode = cameraConfiguration.cameraPreviewMode,
    initialOrientationLockMode = cameraConfiguration.orientationLockMode,
    flashAvailable = flashAvailable,
    initialLiveScannerResolution = cameraConfiguration.cameraLiveScannerResolution,
    initialFpsLimit = cameraConfiguration.fpsLimit,
), IForceCloseCallback {

    /**
     * A replay of 1 lets a collector that subscribes late still get the last result; forceClose
     * emits null here, meaning the screen closed without a result.
     */
    val _resultFlow = MutableSharedFlow<BarcodeScannerResult?>(replay = 1)
    val resultFlow: SharedFlow<BarcodeScannerResult?> = _resultFlow

    /**
     * This flow also replays its last value, so a screen that starts collecting after a close has
     * been emitted still closes.
     */
    val _closeAction = MutableSharedFlow<Any?>(replay = 1)
    val closeAction: SharedFlow<Any?> = _closeAction

    /**
     * There is no replay, and up to 100 pending actions wait in the buffer; a further emit
     * suspends until the collector catches up, so no action is dropped.
     */
    val barcodeActions = MutableSharedFlow<BarcodeAction>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * When this is null, attachCamera stores the camera but wires up no frame handling.
     */
    abstract var frameHandler: BarcodeScannerFrameHandler?

    val frameHandlerEnabled = MutableStateFlow(value = false)

    /**
     * Keys come from getUniqueBarcodeUUID. Each update assigns a new read-only map (value +=
     * pair), which is what makes the StateFlow emit the change.
     */
    var scannedBarcodes: MutableStateFlow<Map<String, BarcodeFormattedData>> = MutableStateFlow(value = mapOf())
    /**
     * Holds at most one running mapping job per key; resetMapping cancels them all and empties
     * this map.
     */
    var barcodeMappingJobs: MutableStateFlow<Map<String, Job>> = MutableStateFlow(value = mapOf())
    internal val barcodeMappedData = mutableMapOf<String, BarcodeMappedData>()

    val enableContinuousScanning: Boolean = nativeConfiguration.enableContinuousScanning
    /**
     * Holds the last launched beep; playBleepSound checks it so sounds do not overlap.
     */
    var beepJob: Job? = null

    abstract val configuration: BarcodeScannerScreenConfiguration
    abstract val barcodeInfoMapping: BarcodeInfoMapping?
    abstract val barcodeItemMapper: BarcodeItemMapper?

    init {
        // Set up once here and released in onCleared.
        beeper.setUp()
        // Every action is applied here, one at a time, in the order it was emitted.
        barcodeActions.onEach { action -> collectBarcodeAction(action) }
            .launchIn(viewModelScope)
    }

    open fun resetScannedBarcodes() {
        scannedBarcodes.value = mapOf()
    }

    /**
     * A timeout of 0 or less disables this; otherwise forceClose runs after that many
     * milliseconds. Each call starts another timer, which lives until the view model scope ends.
     */
    fun setUpAutoCancelTimeout() {
        if (configuration.timeouts.autoCancelTimeout > 0) {
            viewModelScope.launch(dispatcher) {
                delay(configuration.timeouts.autoCancelTimeout)
                forceClose()
            }
        }
    }

    fun setInitialScanDelay() {
        // Scanning is turned off first so frames arriving during the delay are ignored. For
        // example, a delay of 500 turns scanning on 500 ms later, and a delay of 0 turns it on at
        // once.
        frameHandlerEnabled.value = false
        if (configuration.timeouts.initialScanDelay > 0) {
            viewModelScope.launch(dispatcher) {
                delay(configuration.timeouts.initialScanDelay)
                frameHandlerEnabled.value = true
            }
        } else {
            frameHandlerEnabled.value = true
        }
    }

    fun setupBeeper(
        beepConfig: Sound,
        vibrationEnabled: Boolean
    ) {
        // Choosing the sound resource is separate from enabling it, so the chosen sound stays
        // silent when successBeepEnabled is false.
        when (beepConfig.soundType) {
            SoundType.MODERN_BEEP -> {
                beeper.setBleepResId(io.gallero.sdk.ui_v2.common.R.raw.bleep_modern)
            }

            SoundType.CLASSIC_BEEP -> {
                beeper.setBleepResId(io.gallero.sdk.base.R.raw.bleep)
            }
        }

        beeper.setBleepEnabled(beepConfig.successBeepEnabled)
        beeper.setVibrationEnabled(vibrationEnabled)
    }

    /**
     * The base class always returns true; subclasses override this to decide otherwise.
     */
    open fun goBack(): Boolean {
        return true
    }

    private var camera: IGalleroCameraView? = null

    /**
     * The camera is ready: its frames go to the frame handler, whose results go to the screen's
     * result handler as well.
     */
    fun attachCamera(
        camera: IGalleroCameraView,
        freezeFrame: Boolean,
        showOverlay: Boolean,
        resultHandler: BarcodeScannerFrameHandler.ResultHandler,
    ) {
        // The camera is stored even without a frame handler, so startCamera and stopCamera still
        // reach it.
        this.camera = camera
        frameHandler?.let {
            it.addResultHandler(resultHandler)
            camera.addFrameHandler(it)
        }
    }

    fun startCamera() {
        // Does nothing until attachCamera has run.
        camera?.startPreview()
    }

    fun stopCamera() {
        camera?.stopPreview()
    }

    fun disableBeeper() {
        beeper.setBleepEnabled(false)
    }

    fun onCameraPermissionChanged(granted: Boolean) {
        permissionEnabled.value = granted
    }

    /** An expanded sheet covers the camera, so scanning pauses while it is open. */
    fun onSheetExpandedChanged(expanded: Boolean) {
        cameraHovered.value = expanded
    }

    open fun getFormattedData(barcodeItem: BarcodeItem): BarcodeFormattedData {
        val barcodeItemId = getUniqueBarcodeUUID(barcodeItem)

        // A known key returns the stored entry. An unknown key returns freshly built data that
        // this method does not store, and also launches emitAddBarcode, so each call made before
        // the entry exists builds new data again.
        return (scannedBarcodes.value[barcodeItemId] ?: getNewBarcodeData(barcodeItem)
            .also {
                viewModelScope.launch(dispatcher) {
                    emitAddBarcode(barcodeItem)
                }
            })
    }

    /**
     * The same text in two formats gives two keys: text T with format F gives "T_F".
     */
    open fun getUniqueBarcodeUUID(item: BarcodeItem) = "${item.textWithExtension}_${item.format.name}"

    open fun shouldHighlight(barcodeItem: BarcodeItem) = false

    abstract fun onArBarcodeItemClick(barcodeItem: BarcodeItem)

    open suspend fun onBarcodeCounterUp(uuid: String) {}
    open suspend fun onBarcodeCounterSetupUp(uuid: String, newValue: Int) {}

    open suspend fun onBarcodeDataLoaded(uuid: String) {}
    open suspend fun onBarcodeDataError(uuid: String) {}

    open suspend fun onDeleteBarcode(uuid: String) {}

    open suspend fun onRegisterExpectedBarcode(expectedBarcode: ExpectedBarcode) {}

    open suspend fun onRetryErrorClicked() {
        // Iterates over the map held when the call starts, so the entries written back during the
        // loop do not change the iteration. mapDataForBarcodeItem skips any key whose job entry is
        // still present.
        scannedBarcodes.value.asSequence()
            .filter { it.value.isError }
            .forEach {
                // The item loads again from here, so a step that reads it meanwhile does not take the
                // retry for the failure.
                scannedBarcodes.value += it.key to it.value.copy(isLoading = true, hasError = false)
                // An entry without a barcodeItem only has its flags reset.
                it.value.barcodeItem?.let { barcodeItem ->
                    mapDataForBarcodeItem(barcodeItem)
                }
            }
    }

    internal open suspend fun addBarcodeItem(barcode: BarcodeAction.AddBarcode) {
        val barcodeItem = barcode.barcodeItem
        with(getUniqueBarcodeUUID(barcodeItem)) {
            // A duplicate key is ignored, so the entry keeps its first count and timestamp.
            if (scannedBarcodes.value[this] == null) {
                scannedBarcodes.value += this to getNewBarcodeData(barcodeItem)
                    .copy(
                        count = barcode.count,
                        timestamp = if (barcode.withTimeStamp) currentSyncTimeMillis() else null
                    )
                // Queued behind any pending actions; the emit suspends if 100 are already waiting.
                barcodeActions.emit(BarcodeAction.MapBarcode(barcodeItem = barcodeItem))
            }
        }
    }

    internal fun getNewBarcodeData(barcodeItem: BarcodeItem): BarcodeFormattedData {
        // With no source image the bitmap is null and no error is raised.
        val bitmap = barcodeItem.sourceImage
            ?.toBitmap()
            ?.run {
                when (this) {
                    is Result.Success -> data
                    is Result.Failure -> {
                        // A failed conversion ends the screen with an Error result followed by a
                        // close, while this call still returns data with a null bitmap.
                        viewModelScope.launch {
                            _resultFlow.emit(BarcodeScannerResult.Error(this@run))
                            _closeAction.emit(Unit)
                        }
                        null
                    }
                }
            }

        return BarcodeFormattedData(
            uuid = getUniqueBarcodeUUID(barcodeItem),
            text = barcodeItem.textWithExtension,
            format = barcodeItem.format.getName(),
            barcodeImage = "BARCODE_IMAGE",
            barcodeImageBitmap = bitmap,
            count = initialCount,
            isLoading = isLoadingDefault,
            barcodeItem = barcodeItem,
        )
    }

    /**
     * This is the count a new entry starts with; addBarcodeItem replaces it with the count carried
     * by the action.
     */
    open val initialCount: Int
        get() = 1

    /**
     * When this value is true barcodeItemMapper is provided and data loading/mapping will be done by the
     * barcodeItemMapper delegate.
     */
    private val isLoadingDefault: Boolean
        get() = barcodeItemMapper != null

    /**
     * The result is emitted before the close, so a collector reacting to the close can already
     * read the null result from the replay.
     */
    override fun forceClose() {
        viewModelScope.launch {
            _resultFlow.emit(null)
            _closeAction.emit(Unit)
        }
    }

    suspend fun mapDataForBarcodeItem(barcodeItem: BarcodeItem) {
        val key = getUniqueBarcodeUUID(barcodeItem)
        // If the barcodeItemMapper was provided then we can start the mapping process
        val barcodeItemMapper = barcodeItemMapper
        // The mapper is read once into a local, so the null check holds for the whole call even if
        // an override returns a different value on each read.
        if (barcodeItemMapper != null) {
            // Each key gets at most one mapping job at a time. Its entry goes when the job ends, so a
            // later call for that key (a retry) maps it again.
            if (barcodeMappingJobs.value.containsKey(key)) {
                return
            }

            // Only keys already present in scannedBarcodes are mapped; an unknown key starts no
            // job.
            scannedBarcodes.value[key]?.also { data ->
                val mappingJob = viewModelScope.launch(dispatcher) {
                    barcodeMappingCoroutine(barcodeItem, this@BaseBarcodeViewModel, data, barcodeItemMapper, key)
                }
                // The job is recorded here so resetMapping can cancel it.
                barcodeMappingJobs.value += key to mappingJob
            }
        } else {
            // Without a mapper there is nothing to load, so the key is reported as loaded at once
            // through the action queue.
            viewModelScope.launch {
                barcodeActions.emit(BarcodeAction.BarcodeDataLoaded(key))
            }
        }
    }

    override fun onCleared() {
        beeper.release()
        super.onCleared()
    }

    fun resetMapping() {
        // Cancels every job, then empties both the job map and barcodeMappedData; scannedBarcodes
        // is left unchanged.
        barcodeMappingJobs.value.values.forEach {
            it.cancel()
        }
        barcodeMappingJobs.value = mapOf()
        barcodeMappedData.clear()
    }

    suspend fun playBleepSound() {
        // While a beep is still playing, a new request is dropped rather than queued, so a burst
        // of scans plays a single sound.
        if (beepJob?.isActive == true) {
            return
        }

        beepJob = viewModelScope.launch(dispatcher) {
            beeper.playBleepSound()
        }
    }

    companion object {
        const val TAG = "BarcodeViewModel"
        const val mappingTimeout = 5000L
    }
}
