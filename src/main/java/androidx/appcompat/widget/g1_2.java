/*
 * Mutable holder of seven untyped slots that are filled and read directly, with no checks of its
 * own.
 */
package androidx.appcompat.widget;

/** A holder of seven parts, read in order a to g by TaggedHolder.create. */
public class g1_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
