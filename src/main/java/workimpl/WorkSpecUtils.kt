package workimpl

import androidx.work.impl.model.generationalId
import workspec.WorkId
import workspec.WorkSpecState

object WorkSpecUtils {
    /** The id and generation of a work spec. */
    @JvmStatic
    fun toKey(workSpec: WorkSpecState): WorkId = workSpec.generationalId()
}
