/*
 * Forwards to CrashShieldHandler; handleThrowable passes throwable before target, the reverse of
 * its own parameter order.
 */
package safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield: code of a class or object that crashed before is skipped. */
object SafeUtil {
    @JvmStatic
    fun isCrashing(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun handleThrowable(target: Any, throwable: Throwable) = CrashShieldHandler.handleThrowable(throwable, target)
}
