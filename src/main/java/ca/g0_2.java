/*
 * Abstract class declaring one method that takes a Throwable cause.
 */
package ca;

/** kotlinx.coroutines' completion handler target: j(..) is told the cause. */
public abstract class g0_2 {
    public abstract void j(Throwable cause);
}
