/*
 * Wraps a WorkManager Logger. get() captures Logger.get() when called, so a logger installed later
 * is seen only by WorkLog instances made after that.
 */
package workbase

import androidx.work.Logger

/** WorkManager's Logger under the names its callers use: log is debug, warn is warning. */
class WorkLog private constructor(private val logger: Logger) {
    fun log(tag: String, message: String) = logger.debug(tag, message)

    fun warn(tag: String, message: String) = logger.warning(tag, message)

    companion object {
        @JvmStatic
        fun get() = WorkLog(Logger.get())
    }
}
