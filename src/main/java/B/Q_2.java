/*
 * Priority handed to m0_2.n, which maps it onto the library enum by name.
 */
package B;

/** CameraX Config.OptionPriority; each constant has the name of the real one. */
public enum Q_2 {
    /**
     * m0_2.n looks this up with valueOf, so renaming it breaks that call.
     */
    REQUIRED
}
