/*
 * Keeps the file system and file it was made with, plus a Closed holder whose atomic flag starts
 * false.
 */
package app.io

import java.util.concurrent.atomic.AtomicBoolean
import oa.D_2
import oa.r_2

/** DataStore's Okio read scope: the file system, the scope's file, and whether it was closed. */
open class FileScopeBase(@JvmField val fileSystem: r_2, @JvmField val file: D_2) {
    @JvmField val closed = Closed()

    /** The closed flag. */
    class Closed {
        @JvmField val flag = AtomicBoolean(false)
    }
}
