/*
 * Owns one HashSet of k_2, created with each instance and never replaced.
 */
package s;

import java.util.HashSet;

/** CameraX's CameraControlSessionCallback under the shrinker's names: b holds the result listeners. */
public final class j_2 {
    public final HashSet<k_2> b = new HashSet<>();
}
