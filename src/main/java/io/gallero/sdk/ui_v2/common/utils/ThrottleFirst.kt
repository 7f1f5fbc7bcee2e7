/*
 * Throttles a flow by wrapping each collection's downstream in a new collector that remembers when
 * it last let a value through.
 */
package io.gallero.sdk.ui_v2.common.utils

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** Passes a value on, then drops those that come within windowDuration milliseconds of it. */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    this@throttleFirst.collect(EmitCollector(this, windowDuration))
}

/** The collector of throttleFirst: a value goes downstream when the last window is over. */
class EmitCollector<T>(private val downstream: FlowCollector<T>, private val windowDuration: Long) : FlowCollector<T> {
    private var windowStart: Long? = null

    override suspend fun emit(value: T) {
        val now = SystemClock.elapsedRealtime()
        // With a 1000 ms window, for values at 0, 400, 1000 and 1500, the first always passes,
        // then 1000 passes (1000 − 0 ≥ 1000), and 400 and 1500 are dropped.
        if (windowStart.let { it == null || now - it >= windowDuration }) {
            windowStart = now
            downstream.emit(value)
        }
    }
}
