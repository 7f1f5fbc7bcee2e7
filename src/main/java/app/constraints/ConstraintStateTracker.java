/*
 * Holds one shared lock object, an insertion-ordered, duplicate-free listener set and the current
 * state; a subclass supplies only stopTracking.
 */
package app.constraints;

import java.util.LinkedHashSet;

/**
 * WorkManager's ConstraintTracker: state is the tracked constraint's current state; its listeners
 * are kept under lock, and it stops tracking once the last one is gone.
 */
public abstract class ConstraintStateTracker {
    public final Object lock = new Object();
    public final LinkedHashSet<Object> listeners = new LinkedHashSet<>();
    public Object state;

    public abstract void stopTracking();
}
