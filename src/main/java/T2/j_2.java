/*
 * Thin wrapper over a compiled SupportSQLiteStatement that exposes null binding, string binding
 * and an update-or-delete run.
 */
package T2;

import androidx.sqlite.db.SupportSQLiteStatement;

/** SQLite's FrameworkSQLiteStatement under the shrinker's names: e binds null, K a string, b() runs the update or delete. */
public final class j_2 {
    private final SupportSQLiteStatement statement;

    public j_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void e(int index) {
        // Bind indices start at 1.
        statement.bindNull(index);
    }

    public void K(int index, String value) {
        statement.bindString(index, value);
    }

    public int b() {
        // Returns the number of rows the statement changed.
        return statement.executeUpdateDelete();
    }
}
