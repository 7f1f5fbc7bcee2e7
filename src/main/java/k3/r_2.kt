/*
 * A function object that switches on kind. Only kind 3 runs a query, reading one column of every
 * matching row into a list.
 */
package k3

/** A query of WorkManager's WorkSpecDao_Impl, chosen by [kind], run on a connection: 3 gives the ids of all unfinished work. */
class r_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? = when (kind) {
        3 -> (connection as R2.a_2).t0("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)").let { statement ->
            try {
                // Rows are read until the statement reports no more; no matching rows gives an
                // empty list.
                buildList { while (statement.o0()) add(statement.Z(0)) }
            } finally {
                statement.close()
            }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
