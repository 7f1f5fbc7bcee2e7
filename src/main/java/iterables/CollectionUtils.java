/*
 * A static-only helper giving a size hint for an iterable.
 */
package iterables;

import java.util.Collection;

/** Kotlin's collectionSizeOrDefault: a collection's size, or 10 for another iterable. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        // A non-collection iterable can't report its size without being walked, so 10 is returned
        // instead.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
