/*
 * Picks, among the barcodes found in a camera frame, the one nearest a reference center, and wraps
 * the callback-based BarcodeItemMapper in a suspending load. getFocusedBarcode scores each item
 * with averagePointDistanceToFrameCenter, which averages the item's quad corners.
 */
@file:JvmName("BaseBarcodeViewModelKt")

package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Point
import io.gallero.sdk.barcode.BarcodeItem
import com.google.zxing.ResultPoint
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

private fun getCenterOfPoints(points: List<Point>): ResultPoint {
    var x = 0f
    var y = 0f

    points.forEach {
        x += it.x
        y += it.y
    }

    // Takes the plain mean of the corners; an empty list divides 0 by 0 and gives NaN coordinates.
    return ResultPoint(x / points.size, y / points.size)
}

fun averagePointDistanceToFrameCenter(item: BarcodeItem, frame: FrameHandler.Frame): Float {
    val centerOfPoints = getCenterOfPoints(item.quad)
    val finderRect = frame.finderRect

    // With a finder rect, the reference point is half its width and height; without one it is half
    // the frame's size, so a 1000x800 frame gives (500, 400).
    return ResultPoint.distance(
        centerOfPoints, finderRect?.let {
            ResultPoint(it.width() / 2f, it.height() / 2f)
        } ?: ResultPoint(frame.width / 2f, frame.height / 2f)
    )
}

fun List<BarcodeItem>.getFocusedBarcode(frame: FrameHandler.Frame): BarcodeItem? {
    // Returns null for an empty list; on a tie the earlier item wins.
    return minByOrNull { averagePointDistanceToFrameCenter(it, frame) }
}

/**
 * The mapper must call exactly one callback, once. A second resume throws. The error callback
 * fails the load with "Mapping failed".
 */
suspend fun loadData(delegate: BarcodeItemMapper, item: BarcodeScannerUiItem): BarcodeMappedData =
    suspendCancellableCoroutine { cont ->
        delegate.mapBarcodeItem(item.barcode, { results ->
            cont.resume(results) {}
        }, MappingErrorCallback(cont))
    }
