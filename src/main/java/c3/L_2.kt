package c3

/** WorkManager's State. */
typealias L_2 = androidx.work.WorkInfo.State
