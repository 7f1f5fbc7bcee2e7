package scheduling

/** WorkManager's Schedulers: schedule(..) hands eligible work to the schedulers. */
typealias Helpers = androidx.work.impl.Schedulers
