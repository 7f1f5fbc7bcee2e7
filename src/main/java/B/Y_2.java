/*
 * Keeps per-name state in insertion order, and J reports a name as attached only when an entry
 * exists and its e flag is set.
 */
package B;

import java.util.LinkedHashMap;

/** CameraX's UseCaseAttachState under the shrinker's names: c the use cases' states by name; J(..) tells whether one is attached. */
public final class Y_2 {
    public final LinkedHashMap<String, X0_2> c = new LinkedHashMap<>();

    public boolean J(String name) {
        X0_2 state = c.get(name);
        // An unknown name counts as not attached rather than failing.
        return state != null && state.e;
    }
}
