/*
 * Thin static facade: isBlocked asks the crash shield whether target is marked as crashing, and
 * report hands a throwable and its target to the shield's handler.
 */
package guards

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield: code of a class or object that crashed before is skipped. */
object ReflectionGuard {
    @JvmStatic
    fun isBlocked(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun report(target: Any, throwable: Throwable) = CrashShieldHandler.handleThrowable(throwable, target)
}
