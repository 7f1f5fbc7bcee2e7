/*
 * A single method; release accepts any object, with no typed item.
 */
package memory;

/** Fresco's Pool: takes an item back. */
public interface ObjectPool {
    void release(Object item);
}
