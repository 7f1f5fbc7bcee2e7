/*
 * Hands one cached compiled statement to a single holder at a time, and compiles fresh statements
 * for any callers that overlap.
 */
package I2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's SharedSQLiteStatement under the shrinker's names: a() gives the statement of
 * createQuery(), one shared statement while nobody holds it, else a new one; g(..) gives it back.
 */
public abstract class A_2 {
    private final w_2 database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private T2.j_2 statement;

    protected A_2(w_2 database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public T2.j_2 a() {
        database.a();
        // If another caller already holds the shared statement, this caller gets its own, and
        // giving that one back never unlocks anything.
        if (!lock.compareAndSet(false, true)) {
            return database.j().V().L(createQuery());
        }
        // The shared statement is compiled once, lazily, on the first call that is not contended.
        if (statement == null) {
            statement = database.j().V().L(createQuery());
        }
        return statement;
    }

    public void g(T2.j_2 released) {
        // Only giving back the shared instance clears the lock.
        if (released == statement) {
            lock.set(false);
        }
    }
}
