/*
 * Static wrappers over kotlinx.coroutines builders that take the block as a plain Object and cast
 * it to Function2, so a block of any other type fails with ClassCastException. A null context
 * becomes EmptyCoroutineContext, which leaves the scope's own context unchanged.
 */
package ca;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' builders under the shrinker's names: b makes a scope, e starts an async block,
 * v launches one, F runs one in another context (withContext) for the continuation.
 */
public final class B_2 {
    public static CoroutineScope b(CoroutineContext context) {
        // CoroutineScope(context) adds a Job when the context has none, so cancelling the scope
        // cancels every coroutine started in it.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** The block (a suspend lambda) runs in the scope's context (plus context, if given), started at once. */
    public static Deferred<?> e(CoroutineScope scope, CoroutineContext context, Object block, int defaults) {
        return BuildersKt.async(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (Function2) block);
    }

    /** launch: the block (a suspend lambda) runs in the scope's context (plus context), started as start says (at once if null). */
    public static Job v(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int defaults) {
        // A null start falls back to DEFAULT, which schedules the block at once; LAZY waits until
        // the job is started or joined.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, (Function2) block);
    }

    /** withContext: the block (a suspend lambda) runs in the context; its value goes to the continuation. */
    public static Object F(CoroutineContext context, Object block, Continuation continuation) {
        // Returns COROUTINE_SUSPENDED when the block suspends, and the value then arrives later
        // through the continuation.
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
