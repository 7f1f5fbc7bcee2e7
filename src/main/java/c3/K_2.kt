package c3

/** WorkManager's PeriodicityInfo. */
typealias K_2 = androidx.work.WorkInfo.PeriodicityInfo
