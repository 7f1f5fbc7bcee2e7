/*
 * Holds a view name per instance and one set of integer ids shared by all instances. The set is a
 * plain HashSet, so callers on several threads must synchronize.
 */
package suggestions

/** The Facebook SDK's click listener of suggested events: the activity it watches; processedIds the views it listens to. */
class ButtonDetector(@JvmField val viewName: String) {
    companion object {
        @JvmField
        val processedIds = HashSet<Int>()
    }
}
