/*
 * Callback pair: onUpdate takes each new value as an Object, and onError takes a failure.
 */
package observe;

/** CameraX's Observable.Observer. */
public interface Observer {
    void onUpdate(Object value);

    void onError(Throwable t);
}
