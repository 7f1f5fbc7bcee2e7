package workimpl

/** WorkManager's Schedulers: schedule(..) hands eligible work to the schedulers. */
typealias WorkScheduler = androidx.work.impl.Schedulers
