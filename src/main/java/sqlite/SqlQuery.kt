/*
 * getLabel returns a string; writeFields binds values into the given SupportSQLiteProgram.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * A query with its SQL text and the arguments it binds to a program.
 */
interface SqlQuery {

    fun getLabel(): String

    fun writeFields(f: SupportSQLiteProgram)
}
