package app.constraints

import c3.y_2

/**
 * Log tag of the battery charging tracker.
 */
object BatteryChargingTrackerLog {
    @JvmField
    val TAG: String = y_2.g("BatteryChrgTracker")
}
