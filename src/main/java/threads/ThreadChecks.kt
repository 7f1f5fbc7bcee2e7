/*
 * Main-thread checks from CameraX's Threads: checkMainThread throws off the main thread, while
 * isMainThread only answers.
 */
package threads

import androidx.camera.core.impl.utils.Threads

object ThreadChecks {

    @JvmStatic
    fun checkMainThread() = Threads.checkMainThread()

    @JvmStatic
    fun isMainThread(): Boolean = Threads.isMainThread()
}
