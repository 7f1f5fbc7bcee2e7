/*
 * Forwards a tag to WorkManager's Logger.tagWithPrefix for use in log lines.
 */
package c3;

import androidx.work.Logger;

/** WorkManager's Logger: g is tagWithPrefix. */
public final class y_2 {
    public static String g(String tag) {
        return Logger.tagWithPrefix(tag);
    }
}
