/*
 * Runs find and pick end to end over a mock camera showing A-1, B-2 and C-3. Expected barcodes
 * count up as they are scanned until the completion alert appears. Clear all resets the counts,
 * and Submit returns every expected barcode with its count.
 */
package io.gallero.sdk.ui_v2.barcode

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.Timeouts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Find and pick, through the scanner Activity on the mock camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindAndPickTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun countsTheExpectedUpToTheirCountsAndReturnsThemAllOnceApproved() {
        val host = ScannerHost(compose, listOf("A-1", "B-2", "C-3"))
        // D-4 expects 0, so it is complete from the start; the total of 3 is A-1's 2 plus B-2's 1,
        // and C-3 adds nothing.
        host.launch(BarcodeScannerScreenConfiguration(
            useCase = FindAndPickScanningMode(
                expectedBarcodes = listOf(ExpectedBarcode("A-1", "Apples", count = 2), ExpectedBarcode("B-2", "Bread"),
                    ExpectedBarcode("D-4", "Dates", count = 0)),
                countingRepeatDelay = 300,
                confirmationAlertDialogEnabled = true,
            ),
            timeouts = Timeouts(initialScanDelay = 1000),
        ))
        // onLast picks the dialog's node when the screen shows the same text; the 400 ms run lets
        // the click take effect.
        fun click(text: String) { compose.onAllNodesWithText(text).onLast().performClick(); host.run(400) }

        host.run(500)
        compose.onNodeWithText("0/3 scanned").assertExists()
        compose.onNodeWithText("Apples").assertExists()
        host.run(2000)
        // A to its 2, B to its 1; C is not expected and not counted.
        compose.onNodeWithText("3/3 scanned").assertExists()
        compose.onNodeWithText("All codes found!").assertExists()
        click("Dismiss")
        compose.onNodeWithText("All codes found!").assertDoesNotExist()
        // Reset: scanning counts them up again, and the alert asks again.
        click("Clear all")
        // After Clear all, the same 2 s of scanning must count everything up again and bring the
        // alert back.
        host.run(2000)
        compose.onNodeWithText("All codes found!").assertExists()
        click("Submit")
        val result = host.result() as Result.Success
        // The results are sorted by text because their order is not checked; D-4 is returned with
        // 0 even though it was never scanned.
        assertEquals(listOf("A-1" to 2, "B-2" to 1, "D-4" to 0), result.data.barcodes.map { it.barcode.text to it.count }.sortedBy { it.first })
    }
}
