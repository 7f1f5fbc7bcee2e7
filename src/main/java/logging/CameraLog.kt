/*
 * Forwards logging calls to CameraX's Logger and names target bit masks through TargetUtils. The
 * @JvmStatic methods let Java callers write CameraLog.debug(...) without going through INSTANCE.
 */
package logging

import androidx.camera.core.Logger
import androidx.camera.core.processing.TargetUtils

object CameraLog {

    @JvmStatic
    fun debug(tag: String, message: String) = Logger.d(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = Logger.w(tag, message)

    @JvmStatic
    fun warnWithCause(tag: String, message: String, cause: Throwable) = Logger.w(tag, message, cause)

    @JvmStatic
    fun error(tag: String, message: String) = Logger.e(tag, message)

    @JvmStatic
    fun errorWithCause(tag: String, message: String, cause: Throwable) = Logger.e(tag, message, cause)

    /**
     * targets is a bit mask; the result is the readable name of that combination.
     */
    @JvmStatic
    fun targetName(targets: Int): String = TargetUtils.getHumanReadableName(targets)
}
