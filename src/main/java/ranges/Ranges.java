/*
 * Each iterator() is a fresh IndexIterator from start to end - 1, so (0, 3) yields 0, 1, 2.
 */
package ranges;

import progressions.IndexIterator;

/** Kotlin's until: the integers from start up to, not including, end. */
public final class Ranges {
    private Ranges() {
    }

    public static Iterable<Integer> rangeUntil(int start, int end) {
        return () -> new IndexIterator(start, end - 1);
    }
}
