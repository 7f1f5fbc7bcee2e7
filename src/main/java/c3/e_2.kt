package c3

import androidx.work.Constraints
import androidx.work.NetworkType

/** WorkManager's Constraints as the stored row gives them (2.9's Constraints take no network request). */
fun e_2(
    networkRequest: Any?,
    networkType: NetworkType,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<Constraints.ContentUriTrigger>,
): Constraints = Constraints(
    networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
    contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers,
)
