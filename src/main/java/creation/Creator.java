/*
 * A one-method factory interface; every call to create returns an object.
 */
package creation;

/** Creates an object. */
public interface Creator {
    Object create();
}
