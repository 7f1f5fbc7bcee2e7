/*
 * Maps a work spec to its WorkGenerationalId, its id plus generation, used as the key in
 * startForeground.
 */
package workimpl

import androidx.work.impl.model.generationalId
import androidx.work.impl.model.WorkGenerationalId
import workspec.WorkSpecState

object WorkSpecUtils {
    /** The id and generation of a work spec. */
    @JvmStatic
    fun toKey(workSpec: WorkSpecState): WorkGenerationalId = workSpec.generationalId()
}
