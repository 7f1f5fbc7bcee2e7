package c3

/** WorkManager's Data. */
typealias i_2 = androidx.work.Data
