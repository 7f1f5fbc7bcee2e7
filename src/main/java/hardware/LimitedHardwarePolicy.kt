/*
 * Main-thread use is always allowed; the worker-thread check counts open descriptors afresh on
 * each call.
 */
package hardware

import java.io.File
import size.Size

/**
 * On API 26 and 27 each hardware bitmap holds a file descriptor, so they are allowed on a worker
 * thread only while the process has descriptors to spare.
 */
class LimitedHardwarePolicy : HardwareBitmapService {

    override fun allowHardwareMainThread(size: Size): Boolean = true

    override fun allowHardwareWorkerThread(): Boolean {
        // Each entry of /proc/self/fd is one open descriptor. If the listing fails the count is
        // zero, so worker use is allowed. For example, 799 open descriptors allows it and 800
        // refuses.
        val open = File("/proc/self/fd").list()?.size ?: 0
        return open < FILE_DESCRIPTOR_LIMIT
    }

    companion object {
        const val FILE_DESCRIPTOR_LIMIT = 800
    }
}
