package k3

/** WorkManager's WorkName entity. */
typealias k_2 = androidx.work.impl.model.WorkName
