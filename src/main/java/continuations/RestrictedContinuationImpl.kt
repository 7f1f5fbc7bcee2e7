package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** Kotlin's RestrictedContinuationImpl: a frame that runs in no context of its own. */
abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
    ContinuationImpl(completion, EmptyCoroutineContext)
