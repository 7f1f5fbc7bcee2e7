/*
 * Exposes the coroutine suspension marker, which callers compare with a suspending call's return
 * value by identity.
 */
package I9;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Kotlin's coroutine intrinsics: the marker a suspending call returns. */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
