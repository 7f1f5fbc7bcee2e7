/*
 * A shared map, null key allowed, from string to list, beside a plain lock object.
 */
package replies

import androidx.collection.SimpleArrayMap
import java.util.ArrayList

/** The font requests waiting for their reply, by request id (FontRequestWorker's), and their lock. */
object PendingReplies {
    @JvmField
    val lock = Any()

    @JvmField
    val pending = SimpleArrayMap<String?, ArrayList<Any?>>()
}
