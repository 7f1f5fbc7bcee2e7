/*
 * Tests whether a string begins with a prefix, with or without case; a null string gives false,
 * but the prefix must not be null.
 */
package strings;

/**
 * String checks that accept a null receiver.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches gives false when the prefix is longer than the text, so "ab" never starts
        // with "abc".
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
