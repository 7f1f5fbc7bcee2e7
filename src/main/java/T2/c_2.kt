/*
 * Wraps a SupportSQLiteDatabase by Kotlin delegation and adds L, which compiles SQL into a j_2
 * statement wrapper. d holds a value computed on first access by LazyProvider(8).
 */
package T2

import androidx.sqlite.db.SupportSQLiteDatabase
import app.runtime.LazyProvider

/**
 * SQLite's FrameworkSQLiteDatabase, handing on to the database it wraps: L(..) compiles a
 * statement; d is the lazy reflective lookup of SQLiteDatabase's getThreadSession.
 */
open class c_2(database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database {
    fun L(sql: String) = j_2(compileStatement(sql))

    companion object {
        // The NONE mode takes no lock around the first computation.
        @JvmField
        val d: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyProvider(8))
    }
}
