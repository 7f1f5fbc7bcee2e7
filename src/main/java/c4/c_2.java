/*
 * Callback given the failing manager, a d_2 kind and an optional message.
 */
package c4;

/** Receives a location error; message may be null. */
public interface c_2 {
    void onLocationError(b_2 manager, d_2 error, String message);
}
