/*
 * Abstract node: subclasses supply x, and b links to another c_2.
 */
package i6;

/** An element whose b holds the value that x() gives. */
public abstract class c_2 {
    public c_2 b;

    public abstract Object x();
}
