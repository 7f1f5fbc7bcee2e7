/*
 * An abstract suspending step over tables that returns either a result or the suspension marker.
 */
package I2;

import kotlin.coroutines.Continuation;

/** A Room invalidation-tracker helper whose suspending step b resumes through ArrayContinuation. */
public abstract class K_2 {
    public abstract Object b(Object tables, Continuation<?> continuation);
}
