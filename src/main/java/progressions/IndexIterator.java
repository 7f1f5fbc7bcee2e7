/*
 * Iterates the ints from first to last inclusive in steps of one, such as 3, 4, 5 for (3, 5), and
 * yields nothing when first is above last.
 */
package progressions;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/** Kotlin's IntProgressionIterator with step 1, whose hasNext flag is readable. */
public final class IndexIterator extends IntIterator {
    private final int last;
    private int next;
    public boolean hasNextValue;

    public IndexIterator(int first, int last) {
        this.last = last;
        this.next = first;
        this.hasNextValue = first <= last;
    }

    @Override
    public boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public int nextInt() {
        if (!hasNextValue) {
            throw new NoSuchElementException();
        }
        int value = next;
        // Testing for last before incrementing lets a last of Integer.MAX_VALUE end the run
        // without next overflowing.
        if (value == last) {
            hasNextValue = false;
        } else {
            next++;
        }
        return value;
    }
}
