/*
 * A bare holder of two untyped fields, read and written directly.
 */
package E;

/** A pending request: b is the WeakReference to its context, c the Map of its parameters. */
public class j_2 {
    public Object b;
    public Object c;
}
