package k3

/** WorkManager's WorkTag entity. */
typealias w_2 = androidx.work.impl.model.WorkTag
