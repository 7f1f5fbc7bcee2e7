/*
 * Declares one accessor, m, that returns a B.m0_2.
 */
package b3;

/** CameraX ExtendableBuilder: m() is getMutableConfig. */
public interface p_2 {
    B.m0_2 m();
}
