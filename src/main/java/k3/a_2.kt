package k3

/** WorkManager's Dependency entity. */
typealias a_2 = androidx.work.impl.model.Dependency
