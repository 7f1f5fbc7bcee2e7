package io.gallero.sdk.ui_v2.common.utils

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes a value on only when at least [windowDuration] ms have passed since the last value it
 * passed on; the values in between are dropped.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    var lastEmissionTime: Long? = null
    collect { value ->
        val now = SystemClock.elapsedRealtime()
        val last = lastEmissionTime
        if (last == null || now - last >= windowDuration) {
            lastEmissionTime = now
            emit(value)
        }
    }
}
