/*
 * s copies the list before wrapping it, so later changes to the source don't show; a non-List
 * argument throws ClassCastException.
 */
package ma;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** coil's collection utilities under the shrinker's names: s(..) is toImmutableList. */
public final class k_2 {
    private k_2() {
    }

    public static List<?> s(Object list) {
        return Collections.unmodifiableList(new ArrayList<>((List<?>) list));
    }
}
