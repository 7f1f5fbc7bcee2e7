/*
 * A one-method contract through which callers hand a u_2 target to f.
 */
package B;

/** A CameraX callback interface: f(..) takes a u_2. Its implementers here do nothing in it. */
public interface P0_2 {
    void f(u_2 target);
}
