package k3

/** WorkManager's WorkSpec entity. */
typealias q_2 = androidx.work.impl.model.WorkSpec
