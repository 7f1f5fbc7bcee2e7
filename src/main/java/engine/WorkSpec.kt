package engine

/** WorkManager's WorkManagerImpl, as the named work's update path sees it. */
typealias WorkSpec = androidx.work.impl.WorkManagerImpl
