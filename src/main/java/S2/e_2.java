/*
 * Delegating SupportSQLiteOpenHelper that forwards every call to the wrapped helper. V() adds a
 * way to get the writable database already wrapped in T2.c_2.
 */
package S2;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** SupportSQLiteOpenHelper, handing on to the helper it wraps; V() is its writable database as T2.c_2. */
public class e_2 implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    public e_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public T2.c_2 V() {
        // Gets the writable database from the helper on each call, which may run the helper's
        // create or upgrade callbacks. It wraps the result anew, so two calls give two distinct
        // wrappers over the database the helper returns.
        return new T2.c_2(helper.getWritableDatabase());
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        // Closes the wrapped helper, and with it the database that every wrapper from V() shares.
        helper.close();
    }
}
