package trackers

/** WorkManager's ConstraintListener. */
typealias ExecutionListener = h3.a_2
