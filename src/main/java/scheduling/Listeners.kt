package scheduling

/** WorkManager's Scheduler: cancel(..) drops the work of an id. */
typealias Listeners = androidx.work.impl.Scheduler
