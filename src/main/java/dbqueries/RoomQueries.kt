/*
 * perform passes block the database itself, either directly or inside runInTransaction.
 * runInTransaction commits when block returns and rolls back when it throws. Either way, block's
 * result is returned.
 */
package dbqueries

import androidx.room.RoomDatabase

object RoomQueries {
    /**
     * Runs [block] on [database], inside a transaction when [inTransaction] is set. Room 2.5 has
     * one kind of connection, so [readOnly] changes nothing.
     */
    @JvmStatic
    fun perform(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (Any?) -> Any?): Any? =
        if (inTransaction) database.runInTransaction<Any?> { block(database) } else block(database)
}
