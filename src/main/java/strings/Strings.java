/*
 * Joins three values in order; a null part shows as the text "null", as Java concatenation does.
 */
package strings;

/** String concatenation. */
public final class Strings {
    private Strings() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
