/*
 * A static-only helper. a(..) parses the id with UUID.fromString, which throws
 * IllegalArgumentException on a malformed id.
 */
package l3;

import java.util.UUID;

/** WorkManager's CancelWorkRunnable under the shrinker's names: a(..) cancels the work of one id (and the work that depends on it). */
public final class e_2 {
    private e_2() {
    }

    public static void a(d3.s_2 workManager, String workSpecId) {
        workManager.workManager.cancelWorkById(UUID.fromString(workSpecId));
    }
}
