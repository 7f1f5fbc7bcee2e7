/*
 * Adapts a SupportSQLiteDatabase to the statement interface. t0 makes a statement that collects
 * bindings and, on its first step, either opens a cursor for row-returning SQL or runs the
 * statement once. Column reads go to that cursor.
 */
package L2;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

/** Room's SupportSQLiteConnection: the connection over a SupportSQLiteDatabase. */
public final class a_2 extends R2.a_2 {
    public final SupportSQLiteDatabase db;

    public a_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public Statement t0(String sql) {
        return new SupportStatement(db, sql);
    }

    /** A statement on the database: a query steps through its rows, any other runs at its first step. */
    private static final class SupportStatement extends Statement {
        private final SupportSQLiteDatabase db;
        private final String sql;
        private final boolean query;
        private final ArrayList<Object> bindings = new ArrayList<>();
        private Cursor cursor;
        private boolean executed;

        SupportStatement(SupportSQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
            // Trimming and Locale.ROOT upper-casing make the keyword check ignore surrounding
            // whitespace and letter case on any device language.
            String head = sql.trim().toUpperCase(Locale.ROOT);
            this.query = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
        }

        private void bind(int index, Object value) {
            // Binding indexes start at 1, and any gaps are filled with null. Binding index 3 first
            // gives [null, null, value].
            while (bindings.size() < index) {
                bindings.add(null);
            }
            bindings.set(index - 1, value);
        }

        @Override
        public void n(int index, String value) {
            bind(index, value);
        }

        @Override
        public void c(int index, long value) {
            bind(index, value);
        }

        @Override
        public void d(int index, byte[] value) {
            bind(index, value);
        }

        @Override
        public boolean o0() {
            if (query) {
                if (cursor == null) {
                    // The query opens with the bindings as they stand on the first step, so later
                    // binds have no effect until reset.
                    cursor = db.query(new SimpleSQLiteQuery(sql, bindings.toArray()));
                }
                return cursor.moveToNext();
            }
            // A non-query runs once, and later steps return false without running it again.
            if (!executed) {
                db.execSQL(sql, bindings.toArray());
                executed = true;
            }
            return false;
        }

        /**
         * The column getters need a query that has been stepped onto a row, and their indexes
         * start at 0, unlike binding indexes.
         */
        @Override
        public String Z(int index) {
            return cursor.getString(index);
        }

        @Override
        public long getLong(int index) {
            return cursor.getLong(index);
        }

        @Override
        public byte[] getBlob(int index) {
            return cursor.getBlob(index);
        }

        @Override
        public void reset() {
            // Dropping the cursor makes the next step run the query again with the current
            // bindings, and clearing executed lets a non-query run again.
            close();
            executed = false;
        }

        @Override
        public void close() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }
}
