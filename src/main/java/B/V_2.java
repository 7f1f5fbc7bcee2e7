/*
 * A no-argument notification contract whose implementers react inside b.
 */
package B;

/** A CameraX listener under the shrinker's names: b() is told. */
public interface V_2 {
    void b();
}
