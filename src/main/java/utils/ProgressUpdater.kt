/*
 * Holds the database that progress goes to, and one log tag per class load built with
 * WorkManager's prefix.
 */
package utils

import androidx.work.Logger
import androidx.work.impl.WorkDatabase

/** WorkManager's WorkProgressUpdater: the database the progress of running work is written to. */
class ProgressUpdater(@JvmField val database: WorkDatabase) {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkProgressUpdater")
    }
}
