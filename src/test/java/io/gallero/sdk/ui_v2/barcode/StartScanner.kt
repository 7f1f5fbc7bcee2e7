/*
 * Launches the barcode scanner screen once under Robolectric and reports on it, with no assertion.
 * System properties choose the use case, the image the mock camera shows and a time budget. The
 * host launches the activity and runs in 100 ms steps until the screen finishes or the time is
 * spent. The screen is then drawn to a PNG. Only a screen that is still open is asked for its
 * current result, after the screenshot. Last, whatever result the host received is printed.
 */
package io.gallero.sdk.ui_v2.barcode

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import java.io.File
import java.io.FileOutputStream
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The barcode scanner screen's start in its host here: BarcodeScannerActivity for the use case that
 * -Dscanner.useCase names (single, multiple or findAndPick), on the mock camera showing the image
 * that -Dscanner.image names (else three QR codes it writes), for -Dscanner.seconds (3) of the main
 * looper's time; a screen still open then returns what it holds, as its host may ask. Find and pick
 * looks for the values of -Dscanner.expected (comma-separated; else the written codes). Prints the
 * result and saves the screen to target/scanner.png. Run with the README's scanner start command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScanner {
    /**
     * The rule is created empty, with no activity of its own, and is handed to ScannerHost, which
     * launches the screen.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // These values are drawn into the default image and are also the default expected values
        // for find and pick, so a run with no properties can find every code.
        val codes = listOf("GALLERO-1", "GALLERO-2", "GALLERO-3")
        // A given image path wins. Otherwise the codes are written once as a PNG, and the target
        // directory must already exist, since FileOutputStream does not create it.
        val image = System.getProperty("scanner.image")?.let(::File) ?: File("target/scanner-barcodes.png").also {
            FileOutputStream(it).use { out -> ScannerHost.barcodeImage(codes).compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        // The use case and its view model class are chosen together so the model fetched near the
        // end matches the screen. Any unknown name falls back to single. Expected values are split
        // on commas and trimmed, so "A-1, B-2" gives A-1 and B-2.
        val (useCase, model) = when (System.getProperty("scanner.useCase", "single")) {
            "multiple" -> MultipleScanningMode() to MultipleScanningUseCaseViewModel::class.java
            "findAndPick" -> FindAndPickScanningMode((System.getProperty("scanner.expected")?.split(",") ?: codes)
                .map { ExpectedBarcode(it.trim()) }) to FindAndPickUseCaseViewModel::class.java
            else -> SingleScanningMode() to SingleScanningUseCaseViewModel::class.java
        }
        val host = ScannerHost(compose, image)
        val activity = host.launch(BarcodeScannerScreenConfiguration(useCase = useCase))
        // Seconds become a budget in milliseconds: the default 3 gives 3000, so at most 30 steps
        // of 100 ms.
        var left = System.getProperty("scanner.seconds", "3").toLong() * 1000
        // The loop ends early once the activity is finishing, as when a single scan returns its
        // result by itself.
        while (!activity.isFinishing && left > 0) { host.run(100); left -= 100 }
        val root = activity.window.decorView
        // Each size is at least 1 because createBitmap refuses a zero width or height, which a
        // decor view that was never laid out reports.
        val screen = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        FileOutputStream(File("target/scanner.png")).use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The model class varies with the use case, so it is cast to the shared base, which owns
        // submitCurrentResult.
        if (!activity.isFinishing) (ViewModelProvider(activity)[model] as BaseBarcodeViewModel).submitCurrentResult()
        // Success lists each barcode as text, format and count. Failure shows its class name and
        // message. Any other value, including no result, prints none.
        println("Scanner result: " + when (val result = host.result()) {
            is Result.Success -> result.data.barcodes.joinToString(prefix = "barcodes ") { "${it.barcode.text} (${it.barcode.format}) x${it.count}" }
            is Result.Failure -> "${result.javaClass.simpleName}: ${result.message}"
            else -> "none"
        })
        println("Screen saved to target/scanner.png")
    }
}
