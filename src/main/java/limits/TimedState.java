/*
 * Carries one immutable duration in milliseconds and has no behaviour of its own.
 */
package limits;

/** A state that lasts a given number of milliseconds. */
public final class TimedState {
    public final long durationMillis;

    public TimedState(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
