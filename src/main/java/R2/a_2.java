/*
 * Abstract prepared-statement API for a SQLite connection: prepare SQL, bind values by index, step
 * through rows, read columns, then reset or close.
 */
package R2;

/**
 * androidx.sqlite's SQLiteConnection: t0(..) is prepare, giving a statement whose n(..) binds text,
 * c(..) a long, d(..) a blob, o0() steps, Z(..) reads text.
 */
public abstract class a_2 {
    public abstract Statement t0(String sql);

    /** A prepared statement. */
    public abstract static class Statement implements AutoCloseable {
        /**
         * Bind indices start at 1, while the read methods take 0-based column indices, as in
         * SQLite.
         */
        public abstract void n(int index, String value);

        public abstract void c(int index, long value);

        public abstract void d(int index, byte[] value);

        /**
         * Returns true while a row is available and false once the statement has finished.
         */
        public abstract boolean o0();

        public abstract String Z(int index);

        public abstract long getLong(int index);

        public abstract byte[] getBlob(int index);

        public abstract void reset();

        @Override
        public abstract void close();
    }
}
