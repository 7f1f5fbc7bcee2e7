/*
 * On every animator frame, rebuilds a map from a fresh closed Path to each element whose
 * shouldDrawPolygon is true, and writes it to the Compose state, which recomposes whatever reads
 * it.
 */
package androidx.core.view

import android.animation.ValueAnimator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Path
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement
import kotlin.jvm.internal.x

/**
 * An animator listener the shrinker merged by kind; kind 3 redraws the AR overlay: on each tick
 * the tracked elements (the list [elements] holds) whose points are placed go into [state], each
 * under the path through its points.
 */
class X_2(private val kind: Int, private val elements: x, private val state: MutableState<Any?>) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        @Suppress("UNCHECKED_CAST")
        state.value = (elements.a as List<BarcodeElement<*>>).filter { it.shouldDrawPolygon }.associateBy { element ->
            Path().apply {
                val points = element.points
                // points is a flat x,y list and needs at least one pair: [10,20,30,20,30,40] moves
                // to (10,20), draws to (30,20) and (30,40), and close returns to (10,20).
                moveTo(points[0], points[1])
                for (i in 2 until points.size step 2) lineTo(points[i], points[i + 1])
                close()
            }
        }
    }
}
