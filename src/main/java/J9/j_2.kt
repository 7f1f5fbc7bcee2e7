/*
 * The base for suspend lambdas that act as their own continuation and carry their arity.
 * Subclasses override create to make a fresh instance bound to a completion.
 */
package J9

import continuations.ContinuationImpl
import kotlin.coroutines.Continuation

/**
 * Kotlin's SuspendLambda: a suspend lambda of the given arity that is its own continuation. create
 * makes the one that runs for a completion; invoking the lambda runs it from its first label.
 */
@Suppress("UNCHECKED_CAST")
abstract class j_2(@JvmField val arity: Int, completion: Continuation<*>?) :
    ContinuationImpl(completion as Continuation<Any?>?), H9.f_2 {
    /**
     * Both overloads throw UnsupportedOperationException unless a subclass overrides the one its
     * callers use.
     */
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** The same, for the lambdas whose continuations are H9.f_2. */
    open fun create(value: Any?, completion: H9.f_2): H9.f_2 =
        throw UnsupportedOperationException("create(Any?;f_2) has not been overridden")
}
