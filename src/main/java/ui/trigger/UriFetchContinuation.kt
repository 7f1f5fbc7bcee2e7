/*
 * Runs source.loader.c for uri as a two-state coroutine body that always finishes with p_2.a
 * rather than any value from the loader. State 0 stores state 1 before calling c, so if c
 * suspends, the later resume only passes the result through g_2.m. invoke makes a fresh instance
 * for every call.
 */
package ui.trigger

import D9.p_2

import kotlin.coroutines.Continuation as f_2

import J9.j_2

import R3.g_2

import android.net.Uri

import kotlin.jvm.functions.Function2

class UriFetchContinuation(
    val source: TriggerFutureProvider,
    val uri: Uri,
    completion: f_2<*>?,
) : j_2(2, completion),
    Function2<Any?, Any?, Any?> {
    var state = 0

    override fun invoke(o: Any?, p: Any?): Any? {
        val c = p as f_2<*>
        return (create(o, c) as UriFetchContinuation).invokeSuspend(p_2.a)
    }

    override fun create(
        o: Any?,
        completion: f_2<*>,
    ): f_2<*> = UriFetchContinuation(source, uri, completion)

    override fun invokeSuspend(result: Any?): Any? {
        val resumeWith = I9.a_2.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                g_2.m(result)
                val result2 = source.loader
                state = 1
                if (result2.c(uri, this) == resumeWith) return resumeWith
            }
            1 -> g_2.m(result)
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return p_2.a
    }
}
