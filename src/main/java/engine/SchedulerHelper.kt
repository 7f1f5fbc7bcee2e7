package engine

/** WorkManager's Schedulers: schedule(..) hands eligible work to the schedulers. */
typealias SchedulerHelper = androidx.work.impl.Schedulers
