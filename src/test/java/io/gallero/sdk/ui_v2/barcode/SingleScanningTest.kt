/*
 * Covers single scanning. The screen returns the barcode nearest the centre without confirmation,
 * Back with nothing found cancels, and the graph that checks the licence closes it with
 * InvalidLicenseError. The confirmation sheet shows mapped data and recovers from a failed mapping
 * through Retry. The wrapper's SBRtuUi entry points refuse without a valid licence and otherwise
 * pass the screen's result to a delegate.
 */
package io.gallero.sdk.ui_v2.barcode

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sap.SapManager
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUi
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Single barcode scanning, through the scanner Activity on the mock camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleScanningTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun nearestBarcodeIsReturnedWithoutTheSheetAndBackWithNothingCancels() {
        // CENTRE-1 sits in the middle of the picture and CORNER-2 at the top left, so the nearest
        // code is CENTRE-1.
        val host = ScannerHost(compose, listOf("CENTRE-1", "CORNER-2"))
        host.launch(BarcodeScannerScreenConfiguration(useCase = SingleScanningMode()))
        val result = host.result() as Result.Success
        assertEquals(listOf("CENTRE-1" to 1), result.data.barcodes.map { it.barcode.text to it.count })

        // A new host resets the graph and the picture; an empty list gives a plain white image.
        val empty = ScannerHost(compose, emptyList())
        empty.launch(BarcodeScannerScreenConfiguration(useCase = SingleScanningMode()))
        empty.run(1000)
        // Back with no barcode found finishes the screen with OperationCanceledError.
        empty.screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(empty.result() is Result.OperationCanceledError)

        // As the app would start it, the screen gets its scanner from the SDK, whose licence
        // engine refuses: it closes on that.
        val licensed = ScannerHost(compose, File.createTempFile("none", ".png"), behindLicenceCheck = false)
        licensed.launch(BarcodeScannerScreenConfiguration(useCase = SingleScanningMode()))
        assertTrue(licensed.result() is Result.InvalidLicenseError)
    }

    @Test
    fun confirmationSheetShowsTheMappedDataAndItsDialogsRetryCancelDiscardAndSubmit() {
        val mapped = mutableListOf<String>()
        val mapper = object : BarcodeItemMapper {
            override fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResult, onError: BarcodeMappingErrorCallback) {
                mapped += barcodeItem.text
                // The first mapping fails, the later ones give the barcode's data.
                if (mapped.size == 1) onError.onError() else result.onResult(BarcodeMappedData("Title ${barcodeItem.text}", "Mapped subtitle", ""))
            }
        }
        val host = ScannerHost(compose, listOf("CENTRE-1"))
        host.launch(BarcodeScannerScreenConfiguration(useCase = SingleScanningMode(confirmationSheetEnabled = true,
            barcodeInfoMapping = BarcodeInfoMapping(barcodeItemMapper = mapper))))
        // The dialogs draw over the screen, whose top bar has a "Cancel" too.
        fun click(text: String) { compose.onAllNodesWithText(text).onLast().performClick(); host.run(600) }

        // 1000 ms lets the screen read CENTRE-1 and show the failed mapping's dialog.
        host.run(1000)
        compose.onNodeWithText("Connection error!").assertExists()
        // After Cancel the same error shows again; only Retry leads to the mapped title.
        click("Cancel")
        // Scanning again: the barcode is read again, and its mapping failed before.
        compose.onNodeWithText("Connection error!").assertExists()
        click("Retry")
        compose.onNodeWithText("Title CENTRE-1").assertExists()
        compose.onNodeWithText("Mapped subtitle").assertExists()
        // Close leaves the sheet open with the title, and the screen does not finish.
        click("Close")
        compose.onNodeWithText("Title CENTRE-1").assertExists()
        // With 0 ms, result checks once without running the looper.
        assertNull(host.result(0))
        click("Submit")
        val result = host.result() as Result.Success
        assertEquals(listOf("CENTRE-1"), result.data.barcodes.map { it.barcode.text })
    }

    @Test
    fun theWrapperStartsTheScreenBehindItsLicenceCheckAndHandsTheResultToItsDelegate() {
        val delegate = object : SBResultDelegate {
            val results = mutableListOf<Any?>()
            override fun onResult(result: Any?) { results += result }
            override fun onFailure(error: Throwable) { results += error }
        }
        val host = ScannerHost(compose, listOf("CENTRE-1"))
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val configuration = BarcodeScannerScreenConfiguration(useCase = SingleScanningMode())
        // A fresh SapManager's licence is refused: the delegate receives one Throwable, and no
        // Activity is started.
        SBRtuUi.startBarcodeScanner(caller, SapManager(host.app).licenseInfo, delegate)
        host.run(100)
        assertTrue(delegate.results.single() is Throwable)
        assertNull(shadowOf(caller).nextStartedActivityForResult)

        // launchBarcodeScanner starts the screen for a result; the started intent is taken from
        // the caller's shadow.
        SBRtuUi.launchBarcodeScanner(caller, configuration, delegate)
        val started = shadowOf(caller).nextStartedActivityForResult
        // Robolectric does not run the started Activity, so the test builds it from that intent
        // and hands it to host.
        host.screen = Robolectric.buildActivity(BarcodeScannerActivity::class.java, started.intent).setup()
        host.result()
        // The screen's result code and intent are fed back to the caller, whose result handling
        // passes them on to the delegate.
        shadowOf(caller).receiveResult(started.intent, shadowOf(host.screen.get()).resultCode, shadowOf(host.screen.get()).resultIntent)
        host.run(100)
        // Success reaches the delegate as the BarcodeScannerUiResult itself.
        assertEquals("CENTRE-1", (delegate.results.last() as BarcodeScannerUiResult).barcodes.single().barcode.text)
    }
}
