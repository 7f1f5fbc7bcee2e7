/*
 * Builds the tag once, with WorkManager's prefix, when the object is initialised.
 */
package network

import androidx.work.Logger

/** The log tag of WorkManager's NetworkRequestConstraintController. */
object NetworkTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}
