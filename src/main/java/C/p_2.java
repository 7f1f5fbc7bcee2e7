/*
 * Builds SQL placeholder lists: a count of 3 appends ?,?,? and a count of zero or less appends
 * nothing.
 */
package C;

/** Room's StringUtil under the shrinker's names: e(..) appends count comma-separated placeholders. */
public final class p_2 {
    private p_2() {
    }

    public static void e(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
