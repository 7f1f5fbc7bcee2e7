/*
 * Holds the small jobs the overlay runs, each an object that works as a suspend lambda on a scope.
 * Each job acts on one BarcodeElement or on a list of them, and returns nothing but writes into
 * the elements. Together they cancel the springs of dropped barcodes, refresh highlighting and
 * polygon style, move the drawn points and start the redraw animator.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.animation.ValueAnimator
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The AR overlay's small jobs, each a suspend lambda made with no continuation (null), as the
// hand-lowered ones make them.

/** Stops the springs of the elements no longer tracked (on the main thread, where they run). */
class RemovedBarcodesCleanupCoroutine(private val removed: List<Any?>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each entry must be a BarcodeElement; its springs are cancelled so they stop writing into
        // the points of a barcode no longer tracked.
        removed.forEach { element -> (element as BarcodeElement<*>).animators.forEach { it.cancel() } }
    }
}

/** Whether the element is highlighted, as [shouldHighlight] says of its barcode. */
class BarcodeElementUpdateCoroutine(
    private val element: BarcodeElement<*>,
    private val shouldHighlight: kotlin.jvm.functions.Function1<Any?, Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The predicate's result must be a Boolean, or the cast throws.
        element.shouldHighlight = shouldHighlight(element.barcodeItem) as Boolean
    }
}

/** The element's polygon style: what [styleProvider] (a suspend lambda) gives for its barcode, else [style]. */
class BarcodePolygonStyleCoroutine(
    private val styleProvider: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    private val style: BarcodePolygonStyle,
    private val element: BarcodeElement<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // A null from the provider falls back to style.
        element.polygonStyle = (styleProvider as suspend (Any?) -> Any?)(element.barcodeItem) as BarcodePolygonStyle? ?: style
    }
}

/**
 * Moves the element's points to its polygon as the overlay shows it ([polygonHelper] maps it): at
 * once the first time, after that with the springs. Runs on the main thread.
 */
class BarcodePolygonAnimationCoroutine(
    private val element: BarcodeElement<*>,
    private val polygonHelper: PolygonViewHelper,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = FloatArray(element.points.size)
        polygonHelper.polygonToPoints(element.polygon, target)
        // The first run copies the target straight in, because points start at zero and springing
        // from there would sweep the polygon in from the overlay's origin. Later runs let each
        // spring ease its coordinate towards target[i].
        if (!element.shouldDrawPolygon) {
            target.copyInto(element.points)
            element.shouldDrawPolygon = true
        } else {
            // Springs pair with coordinates by index, so only as many coordinates move as there
            // are springs.
            element.animators.forEachIndexed { i, spring -> spring.animateToFinalPosition(target[i]) }
        }
    }
}

/** Starts the animator that redraws the overlay. */
class AnimatorEffectCoroutine(private val animator: ValueAnimator, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animator.start()
    }
}
