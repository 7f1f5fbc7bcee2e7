/*
 * Process-wide mutable flag, false unless some caller sets it.
 */
package hardware

object HardwareBitmapSupport {

    // No device here is known to break hardware bitmaps.
    @JvmField
    var isBlocked: Boolean = false
}
