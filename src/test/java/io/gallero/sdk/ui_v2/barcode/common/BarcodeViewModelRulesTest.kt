/*
 * Checks the scanning view models' rules as the screen would exercise them. Each model is built
 * directly on the main dispatcher and given camera permission. It is then fed luminance frames
 * made from generated barcode images, while Robolectric's paused main looper is stepped so timers
 * and coroutines run. Results are read from the result flow's replay cache and close requests from
 * closeAction's, so each assertion sees the one value emitted, if any. Helper calls must keep
 * their order: model first, then frames and idle steps whose clock advances the delays under test.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.app.Application
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.GalleroSdkBarcodeScanner
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.ScannerHost
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.Timeouts
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.snap.SoundController
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The view models' rules, each driven as the screen drives it: camera frames of ZXing-written
 * barcodes through the frame handler, and the screen's calls. The engine is made directly (the
 * licence engine refuses every licence): the tests start behind the licence check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeViewModelRulesTest {
    /**
     * The application context that each model's SoundController needs.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Steps the paused main looper: idleFor moves its clock forward so delayed tasks such as
     * timeouts and repeat delays fire. The following idle runs whatever those tasks posted for
     * now.
     */
    private fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a model on Dispatchers.Main so its coroutines run only when the tests step the
     * looper. Permission is granted and the looper drained before returning, so the model is ready
     * for frames. The caller's T must match the use case, or the unchecked cast fails on first
     * use.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseBarcodeViewModel> model(useCase: BarcodeUseCase, timeouts: Timeouts = Timeouts(), continuous: Boolean = false): T {
        val configuration = BarcodeScannerScreenConfiguration(useCase = useCase, timeouts = timeouts)
        val native = BarcodeNativeConfiguration(continuous)
        val scanner = Result.Success(GalleroSdkBarcodeScanner())
        // The when has no else branch, so each use case maps to exactly one model class.
        val model: ViewModel = when (useCase) {
            is SingleScanningMode -> SingleScanningUseCaseViewModel(configuration, native, scanner, Dispatchers.Main, false, SoundController(app))
            is MultipleScanningMode -> MultipleScanningUseCaseViewModel(configuration, native, scanner, Dispatchers.Main, false, SoundController(app))
            is FindAndPickScanningMode -> FindAndPickUseCaseViewModel(configuration, native, scanner, Dispatchers.Main, false, SoundController(app))
        }
        return (model as T).also {
            it.onCameraPermissionChanged(true)
            idle()
        }
    }

    /** One camera frame showing [codes]; the frame handler takes at most one per 10 ms. */
    private fun BaseBarcodeViewModel.frame(vararg codes: String) {
        // The bitmap's ARGB pixels are read row by row into one array, with the bitmap width as
        // the stride.
        val bitmap = ScannerHost.barcodeImage(codes.toList())
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The weights sum to 1000, so the division keeps each value in 0..255. A white pixel gives
        // 255 * 1000 / 1000 = 255, stored as the signed byte -1 with the same bits.
        val luminance = ByteArray(pixels.size) { (Color.red(pixels[it]) * 299 + Color.green(pixels[it]) * 587 + Color.blue(pixels[it]) * 114).div(1000).toByte() }
        // Sleeping longer than the handler's 10 ms window keeps one frame from being dropped for
        // following another too soon.
        Thread.sleep(15)
        // The frame goes straight to the model's own handler as the back camera's, bypassing any
        // camera view.
        frameHandler!!.handleFrame(FrameHandler.Frame(luminance, bitmap.width, bitmap.height, 0, null, CameraModule.BACK, false))
        idle()
    }

    /**
     * The value is null when nothing was emitted, and also when more than one value was replayed.
     */
    private val BaseBarcodeViewModel.result: BarcodeScannerResult? get() = resultFlow.replayCache.singleOrNull()

    /**
     * Reduces a UI result to text and count pairs. Any other result type fails the cast.
     */
    private fun BarcodeScannerResult?.codes() = (this as BarcodeScannerUiResult).barcodes.map { it.barcode.text to it.count }

    /**
     * Current counts by text, read from the model's live map rather than from a submitted result.
     */
    private fun BaseBarcodeViewModel.counts() = scannedBarcodes.value.values.associate { it.text to it.count }

    @Test
    fun singleScanningStepsFromScanToPresentedResultToSubmitOrDiscardAndOnInContinuousMode() {
        // The confirmation sheet makes a scan stop at a presented result. Continuous mode makes
        // scanning resume after the submit.
        val model = model<SingleScanningUseCaseViewModel>(SingleScanningMode(confirmationSheetEnabled = true), continuous = true)
        model.frame("A-1")
        assertTrue(model.uiSteps.value is SingleScanningStep.PresentingResult)
        // While the result is presented, frames are not read; back discards it and stays.
        model.frame("B-2")
        // False means the model handled back itself and the screen stays. The 400 ms step lets the
        // dismissal settle back to Scanning.
        assertFalse(model.goBack())
        idle(400)
        assertTrue(model.uiSteps.value is SingleScanningStep.Scanning)
        model.frame("B-2")
        assertEquals("B-2", (model.uiSteps.value as SingleScanningStep.PresentingResult).data.title)
        // Submitting the presented B-2 gives one barcode with count 1.
        model.onSubmitResultClick()
        idle(400)
        assertEquals(listOf("B-2" to 1), model.result.codes())
        // Continuous: scanning goes on after the result.
        assertTrue(model.uiSteps.value is SingleScanningStep.Scanning)
        // Back with no dialog closes the screen, cancelled.
        assertTrue(model.goBack())
        idle()
        assertTrue(model.closeAction.replayCache.single() is Result.OperationCanceledError)
    }

    @Test
    fun singleScanningRetriesAFailedMappingAndPresentsWhatTheRetryLoads() {
        // The mapper fails while the flag is set and loads afterwards, so the retry meets a
        // different answer than the first attempt.
        var fail = true
        val mapper = object : BarcodeItemMapper {
            override fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResult, onError: BarcodeMappingErrorCallback) =
                if (fail) onError.onError() else result.onResult(BarcodeMappedData("Loaded", "", ""))
        }
        val model = model<SingleScanningUseCaseViewModel>(SingleScanningMode(confirmationSheetEnabled = true, barcodeInfoMapping = BarcodeInfoMapping(mapper)))
        model.frame("A-1")
        assertTrue(model.uiSteps.value is SingleScanningStep.MappingFailure)
        fail = false
        // The retry runs the mapper again on the same barcode, which now succeeds with the title
        // Loaded.
        model.onRetryErrorDialogClicked()
        idle()
        assertEquals("Loaded", (model.uiSteps.value as SingleScanningStep.PresentingResult).data.title)
    }

    @Test
    fun multipleScanningResetAsksForAResetAndManualEditSavesOnlyWhenEditable() {
        val model = model<MultipleScanningUseCaseViewModel>(MultipleScanningMode())
        val asked = mutableListOf<UiAction>()
        // The collector is started and the looper drained before the reset is emitted, so the
        // reset action is not missed.
        model.viewModelScope.launch { model.actions.collect { asked += it } }
        idle()
        model.viewModelScope.launch { model.emitReset() }
        idle()
        assertEquals(listOf<UiAction>(MultipleScanningResetAction), asked)
        // The save stays enabled for an editable item and is disabled for a read-only one. The
        // other arguments are held fixed.
        fun saveEnabled(readOnly: Boolean) = ManualEditSaveEnabledContinuation(5, null).invoke(readOnly, false, null, false, null)
        assertEquals(listOf(true, false), listOf(saveEnabled(false), saveEnabled(true)))
    }

    @Test
    fun multipleScanningUniqueModeListsOnceAndSubmitsOnlyWhatItMayAndClearsAndDeletes() {
        // Unique mode counts each value once however often it is seen.
        val model = model<MultipleScanningUseCaseViewModel>(MultipleScanningMode(mode = MultipleBarcodesScanningMode.UNIQUE))
        // Nothing listed: the submit is refused, and the screen stays.
        assertFalse(model.submitEnabled.value)
        model.onSubmitClick()
        idle()
        assertNull(model.result)
        model.frame("A-1", "B-2")
        // Two seconds pass so no repeat delay can hold back the second frame. A-1 and B-2 still
        // stay at 1 each.
        idle(2000)
        model.frame("A-1", "B-2")
        assertEquals(mapOf("A-1" to 1, "B-2" to 1), model.counts())
        assertEquals(2, model.count.value)
        // Items are deleted by a key of text and format, such as B-2_QR_CODE.
        model.onItemDelete("B-2_QR_CODE")
        idle()
        assertEquals(listOf("A-1"), model.barcodes.value.map { it.text })
        model.onClearClick()
        idle()
        assertEquals(0, model.count.value)
        // After the clear, B-2 counts from scratch and is the only value submitted.
        model.frame("B-2")
        model.onSubmitClick()
        idle()
        assertEquals(listOf("B-2" to 1), model.result.codes())

        // With empty submission allowed, a submit with nothing listed is accepted and gives an
        // empty result.
        val empty = model<MultipleScanningUseCaseViewModel>(MultipleScanningMode(allowEmptySubmission = true))
        empty.onSubmitClick()
        idle()
        assertEquals(emptyList<Any>(), empty.result.codes())
    }

    @Test
    fun multipleScanningCountsARepeatOnlyAfterTheRepeatDelayAndPausesUnderTheSheet() {
        // Trace: A-1 counts 1 at 0 ms. The frame at 400 ms falls inside the 1000 ms delay and is
        // ignored. The frame at 1100 ms is past the delay and makes it 2. With the sheet expanded,
        // even the new B-2 is not counted.
        val model = model<MultipleScanningUseCaseViewModel>(MultipleScanningMode(countingRepeatDelay = 1000))
        model.frame("A-1")
        idle(400)
        model.frame("A-1")
        assertEquals(mapOf("A-1" to 1), model.counts())
        idle(700)
        model.frame("A-1")
        assertEquals(mapOf("A-1" to 2), model.counts())
        model.onSheetExpandedChanged(true)
        idle(1100)
        model.frame("A-1", "B-2")
        assertEquals(mapOf("A-1" to 2), model.counts())
    }

    @Test
    fun findAndPickMatchesTheExpectedValuesCountsUpToTheirCountsAndAsksOnceAllAreComplete() {
        // A-1 is expected twice and B-2 once, the default count. C-3 in the first frame is not
        // expected and is not listed.
        val model = model<FindAndPickUseCaseViewModel>(FindAndPickScanningMode(
            expectedBarcodes = listOf(ExpectedBarcode("A-1", count = 2), ExpectedBarcode("B-2")),
            countingRepeatDelay = 100, confirmationAlertDialogEnabled = true,
        ))
        assertEquals(mapOf("A-1" to 0, "B-2" to 0), model.counts())
        assertEquals(listOf(2, 1), model.barcodes.value.map { it.expectedCount })
        model.frame("A-1", "C-3")
        assertEquals(mapOf("A-1" to 1, "B-2" to 0), model.counts())
        // Three more A-1 frames, each 200 ms apart and so past the 100 ms delay, stop at its
        // expected count of 2. B-2 is still missing, so the submit and the dialog both stay off.
        repeat(3) { idle(200); model.frame("A-1") }
        assertEquals(mapOf("A-1" to 2, "B-2" to 0), model.counts())
        assertFalse(model.submitButtonEnabled.value)
        assertEquals(FindAndPickUseCaseViewModel.None, model.dialog.value)
        // Minus stops at 0; a reset item starts over.
        model.onCounterMinus("B-2")
        model.onItemReset("A-1")
        idle()
        assertEquals(mapOf("A-1" to 0, "B-2" to 0), model.counts())
        // Two frames of A-1 and B-2 200 ms apart bring A-1 to 2 and B-2 to 1. Every expected count
        // is then met, so the confirmation alert opens.
        model.frame("A-1", "B-2")
        idle(200)
        model.frame("A-1", "B-2")
        assertEquals(FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation, model.dialog.value)
        // While the alert shows, frames are not counted.
        idle(200)
        model.frame("B-2")
        assertEquals(mapOf("A-1" to 2, "B-2" to 1), model.counts())
        // Discarding the confirmation only closes the alert, back to None.
        model.onConfirmationDiscarded()
        idle()
        assertEquals(FindAndPickUseCaseViewModel.None, model.dialog.value)
    }

    @Test
    fun initialScanDelayAndAutoCancelHoldInEachMode() {
        // Each mode gets a 1000 ms initial scan delay and a 3000 ms auto-cancel timeout.
        for (useCase in listOf(SingleScanningMode(), MultipleScanningMode(), FindAndPickScanningMode(listOf(ExpectedBarcode("A-1"))))) {
            val model = model<BaseBarcodeViewModel>(useCase, Timeouts(autoCancelTimeout = 3000, initialScanDelay = 1000))
            // Single mode reports a scan as an emitted result. The others report it as the sum of
            // their counts.
            fun seen() = if (model is SingleScanningUseCaseViewModel) listOfNotNull(model.result).size else model.scannedBarcodes.value.values.sumOf { it.count }
            // Frames are ignored until the initial delay is over.
            model.frame("A-1")
            assertEquals(useCase.toString(), 0, seen())
            idle(1000)
            model.frame("A-1")
            assertEquals(useCase.toString(), 1, seen())
            // Then the screen closes by itself, with no result, once the auto-cancel timeout is over.
            idle(2000)
            assertNull(useCase.toString(), model.result)
            // An auto-cancel replays Unit on closeAction, unlike the OperationCanceledError that
            // back gives. A frame at 0 ms is ignored, one at 1000 ms is read, and the screen
            // closes at 3000 ms.
            assertEquals(useCase.toString(), Unit, model.closeAction.replayCache.single())
        }
    }
}
