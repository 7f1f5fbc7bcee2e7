/*
 * Reads the platform scroll friction once, when the object is first used.
 */
package fling

import android.view.ViewConfiguration

object FrictionDefaults {

    // The platform's scroll friction, as the framework's scrollers use it.
    @JvmField
    val scrollFriction: Float = ViewConfiguration.getScrollFriction()
}
