/*
 * Reads how many rows the last statement changed by running SELECT changes() on the connection and
 * taking column 0 as a long. The cast to int drops high bits. The statement is closed in finally,
 * even when a call on it throws.
 */
package u6;

/** Room's SQLiteConnection utilities: q(..) is getTotalChangedRows, the rows the last statement changed. */
public final class a_2 {
    private a_2() {
    }

    public static int q(R2.a_2 connection) {
        R2.a_2.Statement statement = connection.t0("SELECT changes()");
        try {
            statement.o0();
            return (int) statement.getLong(0);
        } finally {
            statement.close();
        }
    }
}
