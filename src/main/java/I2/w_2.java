/*
 * Wraps an open helper. Every transaction call fetches the writable database anew, and b rejects
 * calls made from the main thread.
 */
package I2;

import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room's RoomDatabase under the shrinker's names, over its open helper: a() checks that no
 * suspending transaction holds the database (a plain helper has none), b() that this isn't the main
 * thread; c(), v() and q() begin, mark and end a transaction; j() is the open helper; o() is
 * inCompatibilityMode (a database on a SupportSQLiteOpenHelper is), s() isOpenInternal.
 */
public class w_2 {
    private final S2.e_2 helper;

    public w_2(SupportSQLiteOpenHelper helper) {
        // The helper is wrapped once in S2.e_2, and j always returns that same wrapper.
        this.helper = new S2.e_2(helper);
    }

    public void a() {
    }

    public void b() {
        // Callers run this before blocking database work. On any thread other than the main one it
        // returns without effect.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void c() {
        // c, v and q pair like SQLite's begin, mark-successful and end calls, and ending without v
        // first rolls the transaction back.
        helper.getWritableDatabase().beginTransaction();
    }

    public void v() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    public void q() {
        helper.getWritableDatabase().endTransaction();
    }

    public S2.e_2 j() {
        return helper;
    }

    public boolean o() {
        return true;
    }

    public boolean s() {
        // Asks for the writable database, which may open it before its state is read.
        return helper.getWritableDatabase().isOpen();
    }
}
