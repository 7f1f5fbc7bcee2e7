package io.gallero.sdk.ui_v2.common.utils

import android.os.SystemClock

/** The clock the screens time their scans with (as throttleFirst does): monotonic milliseconds. */
fun currentSyncTimeMillis(): Long = SystemClock.elapsedRealtime()
