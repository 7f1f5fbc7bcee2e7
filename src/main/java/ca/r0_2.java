/*
 * Abstract class declaring one method that takes a CancellationException.
 */
package ca;

import java.util.concurrent.CancellationException;

/** kotlinx.coroutines' Job: b(..) is cancel(cause). */
public abstract class r0_2 {
    public abstract void b(CancellationException cause);
}
