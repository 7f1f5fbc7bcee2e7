/*
 * One-method callback whose result is either an error or a value.
 */
package callbacks;

/** Receives an error or a value, the other being null. */
public interface ResultCallback {
    void onResult(Exception error, Object value);
}
