/*
 * Opens the writable database on each call and wraps it with L2.a_2. With inTransaction the block
 * runs inside runInTransaction, which passes its result or exception on; otherwise the block runs
 * directly.
 */
package storage

import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object DatabaseUtils {
    /**
     * Room's performBlocking: runs [block] with a connection to [database], inside a transaction
     * when [inTransaction] is set. Room 2.5 has one kind of connection, so [readOnly] changes nothing.
     */
    @JvmStatic
    fun perform(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (Any?) -> Any?): Any? {
        val connection = L2.a_2(database.openHelper.writableDatabase)
        return if (inTransaction) database.runInTransaction(Callable { block(connection) }) else block(connection)
    }
}
