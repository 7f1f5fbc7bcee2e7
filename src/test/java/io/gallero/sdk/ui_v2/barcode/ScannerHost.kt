/*
 * Fixture shared by the screen tests. Construction points the mock camera at an image file through
 * a process-wide system property, grants the camera permission and clears the SDK's cached DI
 * graph. Unless told otherwise, it then swaps in a graph whose scanner factory skips the licence.
 * Because both the image and the graph are process-wide, each new host replaces what the previous
 * one set. launch builds the Activity from the contract's intent, run advances the Compose clock
 * and the main looper together, and result waits for the Activity to finish and parses what it
 * returned.
 */
package io.gallero.sdk.ui_v2.barcode

import android.Manifest.permission.CAMERA
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.GalleroSdkBarcodeScanner
import io.gallero.sdk.barcode.IBarcodeScannerFactory
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent
import io.gallero.sdk.camera.CameraViewType
import io.gallero.sdk.camera.GalleroCameraViewConfigurationProvider
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The scanner screen as the start launches it: the Activity for a configuration, on the mock
 * camera showing an image of barcodes that ZXing writes. The licence engine refuses every
 * licence, so the screen starts behind the licence check: its graph gets the recognition engine
 * itself rather than from the licence-checking factory.
 */
class ScannerHost(private val compose: ComposeTestRule, image: File, behindLicenceCheck: Boolean = true) {
    /**
     * The codes are written by barcodeImage into a new temporary PNG.
     */
    constructor(compose: ComposeTestRule, codes: List<String>) : this(compose, pngFile(barcodeImage(codes)))

    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        GalleroCameraViewConfigurationProvider.setCameraViewType(CameraViewType.Mock)
        // The setting is process-wide, so the last host created decides the picture for every
        // screen launched after it.
        System.setProperty("gallero.mock.camera.image", image.path)
        shadowOf(app).grantPermissions(CAMERA)
        // The cached graph is a private static field, cleared so that component(app) builds a new
        // graph for this application.
        val graph = GalleroBarcodeScannerSDKInitializer::class.java.getDeclaredField("component").apply { isAccessible = true }
        graph.set(null, null)
        val sdk = GalleroBarcodeScannerSDKInitializer.component(app)
        // The wrapper delegates everything to the real graph except the scanner factory; storing
        // it in the same field means later lookups find it.
        if (behindLicenceCheck) graph.set(null, EngineBehindLicenceCheck(sdk))
    }

    /**
     * Set by launch; a test that builds the Activity itself assigns it directly so result can
     * watch it.
     */
    lateinit var screen: ActivityController<BarcodeScannerActivity>

    fun launch(configuration: BarcodeScannerScreenConfiguration): BarcodeScannerActivity {
        // setup() takes the Activity through create, start, resume and visible before it is
        // returned.
        screen = Robolectric.buildActivity(BarcodeScannerActivity::class.java, CONTRACT.createIntent(app, configuration)).setup()
        return screen.get()
    }

    /** Runs the main looper (frames, view model, composition) for [millis] of its time. */
    fun run(millis: Long = 500) = repeat((millis / 50).toInt()) {
        compose.mainClock.advanceTimeBy(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** Runs until the screen finishes (at most [millis]), and gives what it returned. */
    fun result(millis: Long = 5000): Result<BarcodeScannerUiResult>? {
        var left = millis
        // The check runs in 100 ms steps; with millis 0 the loop never runs, so result(0) only
        // checks whether the screen is finishing.
        while (!screen.get().isFinishing && left > 0) { run(100); left -= 100 }
        // null means the screen has not finished; otherwise the contract turns its result code and
        // intent into a Result.
        return if (screen.get().isFinishing) CONTRACT.parseResult(shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent) else null
    }

    private class EngineBehindLicenceCheck(sdk: GalleroBarcodeScannerSDKComponent) : GalleroBarcodeScannerSDKComponent by sdk {
        override fun barcodeScannerFactory() = object : IBarcodeScannerFactory {
            // Every call gives a new scanner, with no licence check.
            override fun createBarcodeScanner(): Result<BarcodeScanner> = Result.Success(GalleroSdkBarcodeScanner())
        }
    }

    companion object {
        val CONTRACT = BarcodeScannerActivity.ResultContract()

        /** The image in a new PNG file. */
        fun pngFile(image: Bitmap): File = File.createTempFile("barcodes", ".png").also {
            // PNG is lossless, so the quality argument has no effect.
            FileOutputStream(it).use { out -> image.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }

        /** The codes side by side on white, the first in the middle of the image. */
        fun barcodeImage(codes: List<String>, format: BarcodeFormat = BarcodeFormat.QR_CODE): Bitmap {
            val size = 160
            val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            // These are top-left corners for at most five codes; (240, 160) centres a 160 px code
            // at (320, 240), and a sixth code would overrun the list.
            val places = listOf(240 to 160, 20 to 20, 460 to 20, 20 to 300, 460 to 300)
            codes.forEachIndexed { i, code ->
                val matrix = MultiFormatWriter().encode(code, format, size, size)
                val (left, top) = places[i]
                // Set bits of ZXing's matrix, quiet zone included, are painted black; everything
                // else stays white.
                for (x in 0 until size) for (y in 0 until size) if (matrix[x, y]) bitmap.setPixel(left + x, top + y, Color.BLACK)
            }
            return bitmap
        }
    }
}
