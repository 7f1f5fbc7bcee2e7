/*
 * Gives Java callers CameraX's main-thread executor through a static method.
 */
package core

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object MainExecutors {

    @JvmStatic
    fun mainThread(): Executor = CameraXExecutors.mainThreadExecutor()
}
