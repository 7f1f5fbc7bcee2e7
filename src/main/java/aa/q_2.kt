/*
 * Function that builds a SpringAnimation on the element, driving the point coordinate property
 * chosen by the index it is given.
 */
package aa

import androidx.dynamicanimation.animation.SpringAnimation
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.PointCoordinateProperty

/** A factory the shrinker merged by kind; kind 4 makes the spring that moves one coordinate of the element's points. */
class q_2(private val element: BarcodeElement<*>, private val kind: Int) : (Any?) -> SpringAnimation {
    /**
     * The argument must be a non-null Int; anything else fails the cast and throws.
     */
    override fun invoke(index: Any?): SpringAnimation = SpringAnimation(element, PointCoordinateProperty(index as Int))
}
