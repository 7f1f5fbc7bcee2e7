/*
 * Two checks, one for each kind of thread; only the main-thread check is given the target size.
 */
package hardware

import size.Size

/**
 * Decides whether a hardware bitmap may be used, on the main thread for a size, and on a worker
 * thread.
 */
interface HardwareBitmapService {

    fun allowHardwareMainThread(size: Size): Boolean

    fun allowHardwareWorkerThread(): Boolean
}
