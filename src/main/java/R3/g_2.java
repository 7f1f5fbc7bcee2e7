/*
 * Static bridges to Kotlin's Result internals, letting Java wrap a Throwable as a failure value
 * and rethrow a result that holds one.
 */
package R3;

import kotlin.ResultKt;

/** Kotlin's Result helpers: f makes the failure a continuation is resumed with, m throws it. */
public final class g_2 {
    public static Object f(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void m(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
