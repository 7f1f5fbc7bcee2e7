/*
 * Callers set the fields and then call recalculate, which reads all of them, writes finderRect and
 * notifies the delegate. Nothing recalculates on its own when a field changes.
 */
package io.gallero.sdk.ui.camera

import androidx.core.graphics.Insets
import io.gallero.sdk.camera.FinderMathRecalculateDelegate
import io.gallero.sdk.geometry.AspectRatio
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Places the finder in a view of the measured size: the largest rectangle of the first required
 * aspect ratio that fits inside the view less the safe area and the finder insets, capped by the
 * target maximum width and height (-1 for none), and centred there. Without an aspect ratio the
 * finder fills that area. [recalculate] tells the delegate the finder's distance from each edge.
 */
class FinderCoreMath {
    /**
     * A value of -1 or 0 means no cap; only positive values limit the finder.
     */
    var targetMaxWidth: Int = -1
    var targetMaxHeight: Int = -1
    var requiredAspectRatiosInternal: List<AspectRatio> = emptyList()
    var finderInsets: Insets = Insets.NONE
    var safeAreaInsets: Insets = Insets.NONE
    var measuredWidth: Int = 0
    var measuredHeight: Int = 0
    var onRecalculateDelegate: FinderMathRecalculateDelegate? = null

    /** The finder's distance from the left, top, right and bottom edges, as last calculated. */
    var finderRect: Insets = Insets.NONE
        private set

    fun recalculate() {
        val left = safeAreaInsets.left + finderInsets.left
        val top = safeAreaInsets.top + finderInsets.top
        val availableWidth = (measuredWidth - left - safeAreaInsets.right - finderInsets.right).coerceAtLeast(0)
        val availableHeight = (measuredHeight - top - safeAreaInsets.bottom - finderInsets.bottom).coerceAtLeast(0)
        var width = availableWidth.toDouble()
        var height = availableHeight.toDouble()
        // Only the first aspect ratio counts, taken as width over height; 16:9 gives about 1.78.
        val ratio = requiredAspectRatiosInternal.firstOrNull()?.let { it.width / it.height }
        if (ratio != null) {
            // Fits the ratio to the available area. In 1000×2000 with 1:1, the width stays 1000
            // and the height becomes 1000.
            width = min(width, height * ratio)
            height = width / ratio
            // The caps apply in turn, width first, and each keeps the ratio. With an 800 width
            // cap, 1000×1000 becomes 800×800.
            if (targetMaxWidth > 0 && width > targetMaxWidth) {
                width = targetMaxWidth.toDouble()
                height = width / ratio
            }
            if (targetMaxHeight > 0 && height > targetMaxHeight) {
                height = targetMaxHeight.toDouble()
                width = height * ratio
            }
        } else {
            // Without a ratio each side is capped on its own, so the finder may take any shape.
            if (targetMaxWidth > 0) width = min(width, targetMaxWidth.toDouble())
            if (targetMaxHeight > 0) height = min(height, targetMaxHeight.toDouble())
        }
        // Centres the finder within the available area. In the 800×800 example, left is 0 + (1000
        // − 800) / 2 = 100 and top is (2000 − 800) / 2 = 600, which gives insets of 100, 600, 100,
        // 600.
        val finderLeft = left + ((availableWidth - width) / 2).roundToInt()
        val finderTop = top + ((availableHeight - height) / 2).roundToInt()
        finderRect = Insets.of(
            finderLeft,
            finderTop,
            measuredWidth - finderLeft - width.roundToInt(),
            measuredHeight - finderTop - height.roundToInt(),
        )
        onRecalculateDelegate?.onRecalculate(finderRect)
    }
}
