/*
 * Keeps the state of each barcode on the AR overlay, along with the helpers that feed it.
 * BarcodeElement collects what one tracked barcode needs from frame to frame, and
 * BarcodePolygonStyle says how its outline is drawn. compareBarcodeItems decides when two
 * detections are the same barcode, and processNewFrame refills the tracked map from a frame.
 * mapBarcodePolygonToPointsArray turns detected corners into the normalised polygon an element
 * holds.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.graphics.PointF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.dynamicanimation.animation.SpringAnimation
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.camera.CameraModule

/**
 * A barcode the AR overlay tracks: its latest detection, its polygon (the corners normalised to
 * the upright frame, 0..1), the points the polygon is drawn at on the overlay (x and y of each
 * corner; the springs of [animators] move them towards the polygon, one spring a coordinate, the
 * indices in [animationPoints]), whether they are placed yet, whether it is highlighted, its
 * polygon style and the data its item view shows.
 */
class BarcodeElement<T>(var barcodeItem: BarcodeItem, var polygonStyle: BarcodePolygonStyle) {
    var polygon: List<PointF> = emptyList()
    /**
     * The eight values are x and y for each of the four corners.
     */
    val points = FloatArray(8)
    /**
     * These are the indices 0 to 7, one per coordinate in points.
     */
    val animationPoints = Array(points.size) { it }
    var animators: List<SpringAnimation> = emptyList()
    var shouldDrawPolygon = false
    var shouldHighlight = false
    /**
     * This stays null until the barcode's data has loaded.
     */
    var data: T? = null
}

/** How a barcode's polygon is drawn, normally and highlighted: fill, stroke and corner radius. */
data class BarcodePolygonStyle(
    val drawPolygon: Boolean,
    val useFill: Boolean,
    val useFillHighlighted: Boolean,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val cornerHighlightedRadius: Float,
    val strokeHighlightedWidth: Float,
    val strokeColor: Color,
    val strokeHighlightedColor: Color,
    val fillColor: Color,
    val fillHighlightedColor: Color,
    val useStroke: Boolean,
)

/** The same barcode: the same text and format. */
fun compareBarcodeItems(first: BarcodeItem, second: BarcodeItem): Boolean =
    first.textWithExtension == second.textWithExtension && first.format == second.format

/** The tracked barcodes become the frame's: each once (the map orders them by text and format). */
@Suppress("UNCHECKED_CAST")
fun processNewFrame(barcodes: List<BarcodeItem>, tracked: Map<Any?, Any?>) {
    val map = tracked as MutableMap<Any?, Any?>
    // The map is emptied first, so a barcode missing from this frame is no longer tracked, and
    // equal keys collapse into one entry.
    map.clear()
    barcodes.forEach { map[it] = null }
}

/**
 * The barcode's corners normalised to the frame turned upright (the frame's orientation is the
 * clockwise turn that makes it so), mirrored for a mirrored frame. The finder's rect and the
 * camera module don't change where a point of the whole frame shows.
 */
fun mapBarcodePolygonToPointsArray(
    item: BarcodeItem,
    frameHeight: Int,
    frameWidth: Int,
    orientation: Int,
    finderRect: Rect?,
    cameraModule: CameraModule?,
    mirrored: Boolean,
): List<PointF> = item.quad.map { point ->
    val x = point.x / frameWidth.toFloat()
    val y = point.y / frameHeight.toFloat()
    // For example, in a 100 by 200 frame the corner (25, 50) normalises to (0.25, 0.25). At 90
    // degrees it becomes (0.75, 0.25), and mirrored it becomes (0.25, 0.25). Any orientation other
    // than 90, 180 or 270 leaves the point unturned.
    val upright = when (orientation) {
        90 -> PointF(1 - y, x)
        180 -> PointF(1 - x, 1 - y)
        270 -> PointF(y, 1 - x)
        else -> PointF(x, y)
    }
    if (mirrored) upright.x = 1 - upright.x
    upright
}
