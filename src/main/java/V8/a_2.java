/*
 * Static helpers for a line-intersection calculation, for indexed names, and for remembering a
 * value and applying it to the Compose node being composed.
 */
package V8;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Code the shrinker outlined: x the y of two lines' intersection in PolygonViewHelper, h a name with
 * an index, s the compound key hash set on a new node.
 */
public class a_2 {

    /** (third - first * second) / fourth, the y of two lines' intersection in PolygonViewHelper. */
    public static double x(double first, double second, double third, double fourth) {
        // With first 2, second 3, third 10 and fourth 4 the result is (10 - 6) / 4 = 1.0. A fourth
        // of zero gives infinity or NaN, not an exception.
        return (third - first * second) / fourth;
    }

    /** The name followed by the index ("coordinate3"). */
    public static String h(int index, String name) {
        return name + index;
    }

    /** Remembers the hash and sets it on the node being composed. */
    public static void s(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        // Schedules setter to be called with value on the current node when the composer applies
        // its changes.
        composer.apply(value, setter);
    }
}
