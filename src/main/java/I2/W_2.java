/*
 * An abstract invalidation tracker whose protected suspending steps are reached through static
 * bridges, which take the tracker as their first argument. Outside callers therefore drive each
 * step without the step being public.
 */
package I2;

import kotlin.coroutines.Continuation;

/**
 * Room's TriggerBasedInvalidationTracker: its suspending steps, which the app/runtime frames
 * resume (a syncTriggers, b checkInvalidatedTables, c startTrackingTable, d stopTrackingTable,
 * f refreshInvalidation). The served Room runs its own tracker; nothing here makes one.
 */
public abstract class W_2 {
    /**
     * Each bridge forwards its continuation unchanged, so the value it returns is the step's own
     * result or the suspension marker.
     */
    public static Object a(W_2 tracker, Object connection, Continuation<?> continuation) {
        return tracker.syncTriggers(connection, continuation);
    }

    public static Object b(W_2 tracker, Continuation<?> continuation) {
        return tracker.checkInvalidatedTables(continuation);
    }

    /**
     * tableId passes through unchecked, so starting and stopping a table are separate calls that
     * the caller must pair.
     */
    public static Object c(W_2 tracker, Object connection, int tableId, Continuation<?> continuation) {
        return tracker.startTrackingTable(connection, tableId, continuation);
    }

    public static Object d(W_2 tracker, Object connection, int tableId, Continuation<?> continuation) {
        return tracker.stopTrackingTable(connection, tableId, continuation);
    }

    /**
     * Unlike the other steps, f is public and is called directly, with no bridge.
     */
    public abstract Object f(Continuation<?> continuation);

    /**
     * Subclasses implement the protected steps, and the static bridges above are their callers
     * from outside the class.
     */
    protected abstract Object syncTriggers(Object connection, Continuation<?> continuation);

    protected abstract Object checkInvalidatedTables(Continuation<?> continuation);

    protected abstract Object startTrackingTable(Object connection, int tableId, Continuation<?> continuation);

    protected abstract Object stopTrackingTable(Object connection, int tableId, Continuation<?> continuation);
}
