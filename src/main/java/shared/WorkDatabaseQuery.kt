/*
 * Only kind 14 is handled. The argument must be a WorkDatabase and value a String, or a
 * ClassCastException follows; any other kind throws IllegalArgumentException naming the kind.
 */
package shared

import androidx.work.impl.WorkDatabase

/** A function of a work database, chosen by [kind]. 14: the ids of the unfinished work named [value]. */
class WorkDatabaseQuery(private val value: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(database: Any?): Any? =
        when (kind) {
            14 -> (database as WorkDatabase).workSpecDao().getUnfinishedWorkWithName(value as String)
            else -> throw IllegalArgumentException("kind $kind")
        }
}
