/*
 * Abstract base implementing r_2 that leaves its single method h to subclasses.
 */
package ea;

/** kotlinx.coroutines' ProducerCoroutine: h(..) is trySend. */
public abstract class q_2 implements r_2 {
    public abstract Object h(Object element);
}
