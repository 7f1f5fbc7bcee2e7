/*
 * Exposes one static log tag string, built once when the object initializes.
 */
package app.constraints

import c3.y_2

object BatteryNotLowTrackerLog {
    @JvmField
    val TAG: String = y_2.g("BatteryNotLowTracker")
}
