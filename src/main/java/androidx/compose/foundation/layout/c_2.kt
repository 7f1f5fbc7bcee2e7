/*
 * Java-callable static size modifiers that take plain floats and convert each to dp before
 * applying Compose's matching modifier. c is also one shared fillMaxSize modifier, built when the
 * class loads.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Foundation layout's size modifiers under the shrinker's names: c fills the whole size; c(modifier,
 * height) sets the height, b(modifier, fraction) fills that fraction of the width, e(modifier,
 * min) requires at least that height, a(modifier, min, max) bounds it (NaN for no bound), m wraps
 * the content, g(modifier, size) sets both sides, k(modifier, width) the width and h(modifier, width,
 * height) the size (sizes in dp).
 */
object c_2 {
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /**
     * A fraction of 0.5 fills half the maximum width and 1 fills all of it.
     */
    @JvmStatic fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /**
     * requiredHeightIn overrides the incoming minimum constraint, unlike heightIn in a.
     */
    @JvmStatic fun e(modifier: Modifier, min: Float): Modifier = modifier.requiredHeightIn(min = min.dp)

    /**
     * NaN converts to an unspecified Dp, which leaves that side unbounded. For example, a(m, 48f,
     * NaN) sets only a 48 dp minimum.
     */
    @JvmStatic fun a(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    @JvmStatic fun m(modifier: Modifier, flags: Int): Modifier = modifier.wrapContentSize()

    @JvmStatic fun g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic fun k(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic fun h(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
}
