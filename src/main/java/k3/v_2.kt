/*
 * Implements WorkSpecDao by forwarding every call to database.workSpecDao(). On top of that it
 * adds an insert adapter and two helpers that fill caller-supplied lists keyed by work spec id.
 * Both helpers run one DAO query per id.
 */
package k3

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao

/**
 * WorkManager's WorkSpecDao_Impl under the shrinker's names, handing on to the work database's own
 * DAOs: its queries are the work-spec DAO's; a is its database, b inserts work specs; b(..) and
 * a(..) fill the tags and the progress of the given work spec ids.
 */
class v_2(private val database: WorkDatabase) : WorkSpecDao by database.workSpecDao() {
    @JvmField
    val a = I2.w_2(database.openHelper)

    @JvmField
    val b = object : EntityInsertAdapter<WorkSpec>() {
        override fun d(connection: R2.a_2, entity: WorkSpec) = database.workSpecDao().insertWorkSpec(entity)
    }

    /**
     * Appends in place to each id's list; an empty map does nothing.
     */
    fun b(connection: R2.a_2, tags: Map<String, ArrayList<String>>) =
        tags.forEach { (id, list) -> list.addAll(database.workTagDao().getTagsForWorkSpecId(id)) }

    @Suppress("UNCHECKED_CAST")
    fun a(connection: R2.a_2, progress: Map<String, ArrayList<String>>) = progress.forEach { (id, list) ->
        database.workProgressDao().getProgressForWorkSpecId(id)?.let { (list as ArrayList<Any>).add(it) }
    }
}
