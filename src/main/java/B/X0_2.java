/*
 * Plain mutable flags for one entry, read by Y_2.J through e.
 */
package B;

/** CameraX's UseCaseAttachInfo under the shrinker's names: e attached, f active. */
public final class X0_2 {
    public boolean e;
    public boolean f;
}
