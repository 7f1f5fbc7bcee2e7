/*
 * Builds the two item sinks the same way: each gets its own ItemTarget with storeLimit and an
 * ItemBatchAdapter for the manager. Only the 0 or 1 given to adapter and forwarder differs.
 */
package app.work;

import app.push3.ActivityItemForwarder;
import app.push3.ConnectionManager;
import app.push3.ItemBatchAdapter;
import app.push3.ItemSink;
import app.push3.ItemTarget;

/**
 * Makes the tag sink (primary) and the impression sink (secondary). Batching mode 1 buffers up to
 * the store limit; any other mode sends each item as it comes.
 */
public final class WorkSpecUtils {
    private WorkSpecUtils() {
    }

    public static ItemSink createPrimary(ConnectionManager manager, int batchingMode, int storeLimit) {
        // batchingMode != 1 is the send-each-item flag: mode 1 gives false, and modes 0 or 2 give
        // true.
        return new ActivityItemForwarder(new ItemTarget(storeLimit), new ItemBatchAdapter(manager, 0), batchingMode != 1, 0);
    }

    public static ItemSink createSecondary(ConnectionManager manager, int batchingMode, int storeLimit) {
        return new ActivityItemForwarder(new ItemTarget(storeLimit), new ItemBatchAdapter(manager, 1), batchingMode != 1, 1);
    }
}
