package app.constraints

import c3.y_2

/**
 * Log tag of the broadcast receiver constraint tracker.
 */
object BroadcastReceiverConstraintTrackerLog {
    @JvmField
    val TAG: String = y_2.g("BrdcstRcvrCnstrntTrckr")
}
