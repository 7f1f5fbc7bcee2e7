/*
 * An abstract suspending API with explicit continuations, in which each call returns either its
 * result or the suspension marker.
 */
package F2

import android.net.Uri
import kotlin.coroutines.Continuation

/**
 * The privacy-sandbox MeasurementManager, its suspending calls with the continuation given: a is
 * getMeasurementApiStatus, c registerTrigger.
 */
abstract class e_2 {
    abstract fun a(continuation: Continuation<Int>): Any?

    abstract fun c(trigger: Uri, continuation: Continuation<Unit>): Any?
}
