package app.io

import oa.D_2
import oa.r_2

class WriteAndCloseScope(
    fileSystem: r_2,
    file: D_2,
) : FileScopeBase(fileSystem, file) {
    /**
     * Writes [value] through a buffered sink of the file, then flushes the file before closing it.
     */
    suspend fun writeAndClose(value: Any?) {
        // Throws IllegalStateException before the file is opened when the scope is already closed.
        check(!closed.flag.get()) { "This scope has already been closed." }

        val handle = fileSystem.l(file)
        // `use` closes the handle even when encoding or flushing throws.
        handle.use {
            oa.b_2.b(oa.y_2.b(handle)).use { sink ->
                k2.e_2.c(value, sink)
            }
            // The sink emits its buffered bytes as it closes, so the file is flushed after that.
            handle.flush()
        }
    }
}
