/*
 * Tests the scanner screen's AR overlay. Each launch paints its own 640x480 picture with two QR
 * codes at fixed centres, starts the screen for a use case and runs it for 600 ms. A position is
 * checked by mapping a picture point through the same fill-and-crop scale the preview uses. A
 * highlight is checked by rendering the overlay to a bitmap and counting pixels of one colour
 * around a barcode. Views are found by a tag built from uuid, which the find-and-pick test
 * switches to the bare text. Any change meant to appear in the overlay needs refresh first.
 */
package io.gallero.sdk.ui_v2.barcode

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.geometry.Offset
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayFindAndPickConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayGeneralConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickBadgeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.R
import kotlin.math.abs
import kotlin.math.max
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The AR overlay of the scanner screen, through the Activity on the mock camera showing two
 * barcodes, A-1 above B-2 in the middle of its 640x480 picture (the preview, cropped to fill the
 * narrower screen, shows them whole).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArOverlayTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var host: ScannerHost
    /** The uuid a screen gives a barcode (find and pick: its text). */
    private var uuid: (String) -> String = { "${it}_QR_CODE" }
    /**
     * Centres are in picture pixels; with 160 px codes, A-1 covers y 40..199 and B-2 covers y
     * 280..439, leaving 80 px between them.
     */
    private val centres = mapOf("A-1" to Offset(320f, 120f), "B-2" to Offset(320f, 360f))

    private fun launch(useCase: BarcodeUseCase) {
        // A second launch in one test first takes the old screen through pause, stop and destroy,
        // in that order, before a new Activity is built.
        if (::host.isInitialized) host.screen.pause().stop().destroy()
        val image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        centres.forEach { (code, centre) ->
            val matrix = MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, 160, 160)
            // Each code's top-left corner sits 80 px up and left of its centre, so A-1 spans x
            // 240..399 and y 40..199.
            for (x in 0 until 160) for (y in 0 until 160) if (matrix[x, y]) image.setPixel(centre.x.toInt() - 80 + x, centre.y.toInt() - 80 + y, Color.BLACK)
        }
        host = ScannerHost(compose, ScannerHost.pngFile(image))
        host.launch(BarcodeScannerScreenConfiguration(useCase = useCase))
        // 600 ms of looper time lets the screen detect both codes and compose the overlay before
        // any assertion.
        host.run(600)
    }

    /**
     * Robolectric runs an endless animator only twice, and the test's idling runs the looper until
     * the overlay's is done, so the overlay is composed as the barcodes stand by then; leaving the
     * screen and coming back composes a new overlay, with a new animator.
     */
    private fun refresh() {
        host.screen.pause()
        // The 100 ms paused run ends the old overlay, so resuming composes a new one with the
        // current barcode states.
        host.run(100)
        host.screen.resume()
        host.run(600)
    }

    private val overlay: View get() = host.screen.get().findViewById<View>(R.id.camera_ar_overlay_view)!!
    private fun view(code: String) = compose.onNodeWithTag("AR_${uuid(code)}")
    private fun tap(code: String) { view(code).performClick(); host.run(250) }

    /** Where the overlay shows a point of the picture (cropped to fill it, as the preview is). */
    private fun shown(point: Offset): Offset {
        // The larger ratio fills the overlay and crops the other axis; for a 1080x1920 overlay,
        // max(1.6875, 4) = 4, so the picture is drawn 2560 wide.
        val scale = max(overlay.width / 640f, overlay.height / 480f)
        // In that example, A-1 at (320, 120) shows at ((1080 - 2560) / 2 + 1280, 0 + 480) = (540,
        // 480).
        return Offset((overlay.width - 640 * scale) / 2 + point.x * scale, (overlay.height - 480 * scale) / 2 + point.y * scale)
    }

    /** Each barcode's view is centred where the barcode shows. */
    private fun assertViewsOnTheirBarcodes() = centres.forEach { (code, centre) ->
        val origin = IntArray(2).also { overlay.getLocationInWindow(it) }
        // boundsInWindow is in window coordinates, so subtracting the overlay's window origin puts
        // the point in the same space as shown().
        val at = view(code).fetchSemanticsNode().boundsInWindow.center - Offset(origin[0].toFloat(), origin[1].toFloat())
        val expected = shown(centre)
        // An 8 px tolerance on each axis absorbs layout rounding.
        assertTrue("$code at $at, not $expected", abs(at.x - expected.x) < 8 && abs(at.y - expected.y) < 8)
    }

    /** How many pixels of the overlay as drawn, within 90 px (of the picture) of a barcode's centre, are of [colour]. */
    private fun pixelsNear(code: String, colour: Int): Int {
        // Only the overlay view's own drawing lands in the bitmap; the native graphics mode on the
        // class is what makes that drawing produce real pixels.
        val bitmap = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        val centre = shown(centres.getValue(code))
        // The 90 px half-width is in picture pixels and is scaled like the code, so the square
        // reaches 10 px past a 160 px code's edge.
        val half = 90 * max(overlay.width / 640f, overlay.height / 480f)
        return (0 until bitmap.width).sumOf { x ->
            (0 until bitmap.height).count { y -> abs(x - centre.x) <= half && abs(y - centre.y) <= half && bitmap.getPixel(x, y) == colour }
        }
    }

    @Test
    fun itemViewsLoadThenShowTheMappedTitleAndATapSelectsTheBarcode() {
        // The mapper stores each result call instead of making it, so the test decides when the
        // data arrives.
        val pending = mutableListOf<() -> Unit>()
        val mapper = object : BarcodeItemMapper {
            override fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResult, onError: BarcodeMappingErrorCallback) {
                pending += { result.onResult(BarcodeMappedData("Title ${barcodeItem.text}", "Mapped", "")) }
            }
        }
        // With automatic selection off, the screen ends only on a tap.
        launch(SingleScanningMode(arOverlay = ArOverlayGeneralConfiguration(visible = true, automaticSelectionEnabled = false),
            barcodeInfoMapping = BarcodeInfoMapping(barcodeItemMapper = mapper)))
        assertViewsOnTheirBarcodes()
        // While their data loads the views are placeholders; then they show the mapped title.
        compose.onNodeWithText("A-1").assertDoesNotExist()
        compose.onNodeWithText("Title A-1").assertDoesNotExist()
        // The stored results are delivered, and refresh then composes an overlay that shows them.
        pending.forEach { it() }
        refresh()
        compose.onNodeWithText("Title A-1").assertExists()
        compose.onNodeWithText("Title B-2").assertExists()
        tap("B-2")
        // The cast fails the test if the screen finished with anything other than Success.
        val result = host.result() as Result.Success
        assertEquals(listOf("B-2"), result.data.barcodes.map { it.barcode.text })
    }

    @Test
    fun aTapAddsOrRemovesInUniqueModeAndCountsInCountingMode() {
        val overlay = ArOverlayGeneralConfiguration(visible = true, automaticSelectionEnabled = false)
        launch(MultipleScanningMode(mode = MultipleBarcodesScanningMode.UNIQUE, arOverlay = overlay))
        compose.onNodeWithText("0 items").assertExists()
        assertEquals(0, pixelsNear("A-1", Color.BLUE))
        tap("A-1")
        // In UNIQUE mode the first tap adds A-1 to the list, and the second tap below removes it
        // again.
        compose.onNodeWithText("1 items").assertExists()
        // The listed barcode's polygon is highlighted.
        assertTrue(pixelsNear("A-1", Color.BLUE) > 0)
        assertEquals(0, pixelsNear("B-2", Color.BLUE))
        tap("A-1")
        compose.onNodeWithText("0 items").assertExists()

        // Relaunching builds a new screen, so COUNTING starts from an empty list.
        launch(MultipleScanningMode(mode = MultipleBarcodesScanningMode.COUNTING, arOverlay = overlay))
        tap("B-2")
        tap("B-2")
        // In COUNTING mode a second tap on the same barcode raises its count instead of removing
        // it.
        compose.onNodeWithTag("COUNT_B-2_QR_CODE").assertTextEquals("2")
    }

    @Test
    fun findAndPickCountsTappedExpectedBarcodesAndBadgesTheirStates() {
        // Each badge state has its own pure foreground colour, matching Color.BLUE, Color.RED and
        // Color.MAGENTA, so pixelsNear can tell the states apart.
        val badges = FindAndPickBadgeConfiguration(
            partiallyScanned = BadgeStyle(backgroundColor = GalleroColor("#FFFFFFFF"), foregroundColor = GalleroColor("#FF0000FF")),
            rejected = BadgeStyle(backgroundColor = GalleroColor("#FFFFFFFF"), foregroundColor = GalleroColor("#FFFF0000")),
            completed = BadgeStyle(backgroundColor = GalleroColor("#FFFFFFFF"), foregroundColor = GalleroColor("#FFFF00FF")),
        )
        // In find and pick a view's tag is the text alone, so uuid changes before launch.
        uuid = { it }
        // A-1 is expected twice; B-2 is not expected at all.
        launch(FindAndPickScanningMode(expectedBarcodes = listOf(ExpectedBarcode("A-1", "Apples", count = 2)),
            arOverlay = ArOverlayFindAndPickConfiguration(visible = true, automaticSelectionEnabled = false, badge = badges)))
        // Not counted yet (nor expected: B-2): rejected.
        assertTrue(pixelsNear("A-1", Color.RED) > 0)
        assertTrue(pixelsNear("B-2", Color.RED) > 0)
        tap("A-1")
        tap("B-2")
        refresh()
        // The view reads counted over expected: one of the two is counted.
        view("A-1").assertTextEquals("1/2")
        // Tapping the unexpected B-2 leaves it red.
        assertTrue(pixelsNear("B-2", Color.RED) > 0)
        // Counted: its polygon is highlighted.
        assertTrue(pixelsNear("A-1", Color.BLUE) > 0)
        tap("A-1")
        refresh()
        // A second tap brings A-1 to its expected 2, and the completed colour appears near it.
        assertTrue(pixelsNear("A-1", Color.MAGENTA) > 0)
    }
}
