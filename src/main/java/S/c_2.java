/*
 * Holds two mutable collections that are created with the object and never replaced. Callers add
 * to them and read them directly.
 */
package S;

import android.util.ArrayMap;

import java.util.HashSet;

/** CameraX's CameraCaptureCallbackSet under the shrinker's names: b the callbacks, c their executors. */
public final class c_2 {
    public final HashSet<Object> b = new HashSet<>();
    public final ArrayMap<Object, Object> c = new ArrayMap<>();
}
