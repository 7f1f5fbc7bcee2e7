package c3

/** WorkManager's WorkInfo. */
typealias M_2 = androidx.work.WorkInfo
