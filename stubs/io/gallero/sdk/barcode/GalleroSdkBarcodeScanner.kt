// Stand-in for the scanner SDK's native recognition engine: it hands the frame's luminance or the
// image's pixels to ZXing (com.google.zxing) and gives back what ZXing found. A scanner is made
// only for a licence the licence engine accepts, which its stand-in never does.
package io.gallero.sdk.barcode

import android.graphics.Point
import android.graphics.PointF
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import io.gallero.common.Result
import io.gallero.sap.SapManager
import io.gallero.sap.isValid
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.image.ImageRef

class GalleroSdkBarcodeScannerFactory(private val sapManager: SapManager) : IBarcodeScannerFactory {
    override fun createBarcodeScanner(): Result<BarcodeScanner> =
        if (sapManager.licenseInfo.isValid()) Result.Success(GalleroSdkBarcodeScanner()) else Result.InvalidLicenseError()
}

class GalleroSdkBarcodeScanner : BarcodeScanner {
    override var configuration = BarcodeScannerConfiguration()

    override fun run(image: ImageRef): Result<BarcodeScannerResult> = when (val bitmap = image.toBitmap()) {
        is Result.Failure -> bitmap
        is Result.Success -> bitmap.data.let {
            val pixels = IntArray(it.width * it.height).also { p -> it.getPixels(p, 0, it.width, 0, 0, it.width, it.height) }
            decode(RGBLuminanceSource(it.width, it.height, pixels), image)
        }
    }

    companion object {
        /** The scanner's lambda body the shrinker named d: the barcodes in [image]. */
        @JvmStatic
        fun d(scanner: GalleroSdkBarcodeScanner, image: ImageRef) = scanner.run(image)
    }

    override fun run(frame: FrameHandler.Frame): Result<BarcodeScannerResult> =
        decode(PlanarYUVLuminanceSource(frame.data, frame.width, frame.height, 0, 0, frame.width, frame.height, false), null)

    private fun decode(source: LuminanceSource, image: ImageRef?): Result<BarcodeScannerResult> = try {
        val hints = mapOf(
            DecodeHintType.TRY_HARDER to true,
            DecodeHintType.POSSIBLE_FORMATS to configuration.barcodeFormats.map { com.google.zxing.BarcodeFormat.valueOf(it) }
        ).filterValues { it != emptyList<Any>() }
        val reader = GenericMultipleBarcodeReader(MultiFormatReader().apply { setHints(hints) })
        val found = try {
            reader.decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints).toList()
        } catch (e: NotFoundException) {
            emptyList()
        }
        Result.Success(BarcodeScannerResult(found.map { toItem(it, image) }))
    } catch (e: Exception) {
        Result.UnknownError(e.message ?: e.toString())
    }

    private fun toItem(result: com.google.zxing.Result, image: ImageRef?): BarcodeItem {
        val points = result.resultPoints.orEmpty().filterNotNull().map { PointF(it.x, it.y) }
        val left = points.minOfOrNull { it.x }?.toInt() ?: 0
        val top = points.minOfOrNull { it.y }?.toInt() ?: 0
        val right = points.maxOfOrNull { it.x }?.toInt() ?: 0
        val bottom = points.maxOfOrNull { it.y }?.toInt() ?: 0
        return BarcodeItem(
            accuracy = null,
            text = result.text,
            rawBytes = result.rawBytes ?: ByteArray(0),
            points = points,
            title = null,
            croppedImage = null,
            sourceImage = image,
            barcodes = emptyList(),
            cardSides = emptyList(),
            error = false,
            formattedText = result.text,
            ar = false,
            countable = true,
            positionInPageIndex = 0,
            height = (bottom - top).toDouble(),
            format = BarcodeFormat.entries.firstOrNull { it.name == result.barcodeFormat.name } ?: BarcodeFormat.UNKNOWN,
            quad = listOf(Point(left, top), Point(right, top), Point(right, bottom), Point(left, bottom)),
            upcEanExtension = result.resultMetadata?.get(ResultMetadataType.UPC_EAN_EXTENSION) as String? ?: "",
        )
    }
}
