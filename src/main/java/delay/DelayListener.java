/*
 * A one-method callback that receives a long delay-until value through onDelay.
 */
package delay;

/** Hears until when something is delayed. */
public interface DelayListener {
    void onDelay(long delayUntil);
}
