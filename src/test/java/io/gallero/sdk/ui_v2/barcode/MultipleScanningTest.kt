/*
 * Runs counting mode of multiple scanning over a mock camera showing A-1 and B-2. It checks that a
 * repeat sighting counts only after countingRepeatDelay and that opening the list pauses scanning.
 * It also checks that the plus and minus buttons and the count field change counts before Submit
 * returns them. Nodes are found by tags built as a prefix, the text and the format.
 */
package io.gallero.sdk.ui_v2.barcode

import android.app.Application
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.components.COUNT_FIELD_TAG
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Multiple barcode scanning in counting mode, through the scanner Activity on the mock camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultipleScanningTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun countsRepeatsAfterTheDelayChangesCountsByHandAndSubmitsThemWithTheirCounts() {
        val host = ScannerHost(compose, listOf("A-1", "B-2"))
        // A barcode still in view counts again only after 1000 ms.
        host.launch(BarcodeScannerScreenConfiguration(useCase = MultipleScanningMode(countingRepeatDelay = 1000)))
        fun count(code: String) = compose.onNodeWithTag("COUNT_${code}_QR_CODE")
        fun click(tag: String) { compose.onNodeWithTag(tag).performClick(); host.run(400) }

        host.run(600)
        // Within the first 600 ms each code is counted once.
        count("A-1").assertTextEquals("1")
        count("B-2").assertTextEquals("1")
        host.run(1000)
        // After another 1000 ms A-1 counts a second time.
        count("A-1").assertTextEquals("2")
        // The open list covers the camera: scanning pauses while the counts are changed by hand.
        compose.onNodeWithText("2 items").performClick()
        host.run(1500)
        // 1500 ms is longer than the delay, yet A-1 stays at 2, so scanning has stopped.
        count("A-1").assertTextEquals("2")
        click("PLUS_A-1_QR_CODE")
        count("A-1").assertTextEquals("3")
        click("MINUS_B-2_QR_CODE")
        count("B-2").assertTextEquals("1")
        // Down from 1, the barcode leaves the list.
        click("MINUS_B-2_QR_CODE")
        // Minus at a count of 1 removes the row instead of showing 0.
        count("B-2").assertDoesNotExist()
        click("COUNT_A-1_QR_CODE")
        // The count dialog replaces the count outright, so A-1 goes from 3 to 7 and not to 10.
        compose.onNodeWithTag(COUNT_FIELD_TAG).performTextReplacement("7")
        compose.onAllNodesWithText("Update").onLast().performClick()
        host.run(400)
        count("A-1").assertTextEquals("7")
        click("SUBMIT_BUTTON")
        val result = host.result() as Result.Success
        // B-2 was removed by hand, so only A-1 is submitted, with its typed count.
        assertEquals(listOf("A-1" to 7), result.data.barcodes.map { it.barcode.text to it.count })
    }
}
