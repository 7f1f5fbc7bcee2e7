/*
 * A single-method callback that receives one O0_2 value per call.
 */
package B;

/** A CameraX callback under the shrinker's names: a(..) takes an O0_2. */
public interface K0_2 {
    void a(O0_2 value);
}
