/*
 * Subclasses share one public Object field, f, which starts null.
 */
package s;

/** A CameraX camera2 holder under the shrinker's name: f is the value it holds. */
public abstract class s0_2 {
    public Object f;
}
