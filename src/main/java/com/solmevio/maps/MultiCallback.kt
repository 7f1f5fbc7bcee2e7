/*
 * Implements many callback interfaces in one class, with kind, fixed at construction, choosing the
 * behaviour of the methods that branch on it. create, a and the generic apply pick their result
 * from kind. The other methods act the same for every kind, either forwarding their argument to
 * another handler or returning a constant. Each instance therefore fills one role, and a kind with
 * no case of its own takes the else branch of each when.
 */
package com.solmevio.maps

import B.N_2

import android.hardware.camera2.TotalCaptureResult

import app.notifee.core.Logger
import app.notifee.core.database.NotifeeCoreDatabase

import androidx.work.WorkInfo
import androidx.work.Data

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.queue.QueueThreadExceptionHandler
import com.facebook.react.uimanager.events.Event
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.solmevio.fabric.MapViewManager
import com.swmansion.worklets.WorkletsMessageQueueThreadBase

import io.gallero.sdk.barcode.ui.DeferredStepRunnable
import io.gallero.sdk.camera.CameraOpenCallback

import java.util.HashSet
import java.util.UUID

import k3.p_2

import app.react.events.MapViewEvent as a_2

import s.J_2

import z6.t_2

// One callback class for many call sites; kind selects the behaviour.
class MultiCallback(
    val kind: Int,
) :
    MapView.EventCreator,
    QueueThreadExceptionHandler,
    CameraOpenCallback,
    n.a_2,
    B5.h,
    OnMapsSdkInitializedCallback,
    ma.a_2,
    t_2,
    J_2 {
    /**
     * Kind 18 only logs a non-null exception. Every other kind ignores failures and, when the
     * exception is null, submits a DeferredStepRunnable built with the holder and 6 to
     * NotifeeCoreDatabase.l.
     */
    override fun a(result: Exception?, success: Any?) {
        when (kind) {
            18 -> {
                if (result != null) {
                    Logger.e("NotifeeAlarmManager", "Failed to display notification", result)
                }
            }

            else -> {
                if (result == null) {
                    val holder = p3.d_2.i(D.h.b)
                    NotifeeCoreDatabase.l.execute(DeferredStepRunnable(holder, 6))
                }
            }
        }
    }

    /**
     * Returns true for any result and any kind.
     */
    override fun apply(result: v5.a_2): Boolean = true

    /**
     * Both branches call N_2.g with false, so every kind, 25 included, gives the same answer.
     */
    override fun b(result: TotalCaptureResult): Boolean =
        when (kind) {
            25 -> N_2.g(result, false)

            else -> N_2.g(result, false)
        }

    /**
     * Kinds 0 to 6 each map to their own final argument for a_2; for example, kind 3 gives 22, and
     * any other kind gives 20.
     */
    override fun create(
        surfaceId: Int,
        viewId: Int,
        params: WritableMap?,
    ): Event<*>? =
        when (kind) {
            0 -> a_2(surfaceId, viewId, params, 11)
            1 -> a_2(surfaceId, viewId, params, 1)
            2 -> a_2(surfaceId, viewId, params, 4)
            3 -> a_2(surfaceId, viewId, params, 22)
            4 -> a_2(surfaceId, viewId, params, 0)
            5 -> a_2(surfaceId, viewId, params, 6)
            6 -> a_2(surfaceId, viewId, params, 27)
            else -> a_2(surfaceId, viewId, params, 20)
        }

    /**
     * Both branches write enabled into f5.d_2.f, but only when E6.a_2.b returns false for f5.d_2.
     * A Throwable from the write goes to E6.a_2.a instead of propagating.
     */
    override fun d(enabled: Boolean) {
        if (enabled) {
            if (!E6.a_2.b(f5.d_2::class.java)) {
                try {
                    f5.d_2.f.set(true)
                } catch (e: Throwable) {
                    E6.a_2.a(f5.d_2::class.java, e)
                }
            }
        } else {
            if (!E6.a_2.b(f5.d_2::class.java)) {
                try {
                    f5.d_2.f.set(false)
                } catch (e: Throwable) {
                    E6.a_2.a(f5.d_2::class.java, e)
                }
            }
        }
    }

    /**
     * Forwards the exception unchanged, whatever the kind.
     */
    override fun handleException(e: Exception) {
        WorkletsMessageQueueThreadBase.a(e)
    }

    override fun onCameraOpened() {
        // The NULL callback's body: nothing to do.
    }

    /**
     * Passes the renderer on unchanged.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        MapViewManager.a(renderer)
    }

    /**
     * Only kinds 11 and 26 read the input. Kind 23 returns true, kind 24 returns null, and kind 28
     * and all unlisted kinds return false.
     */
    override fun apply(input: Any?): Any? =
        when (kind) {
            // Each entry becomes one WorkInfo. Null input yields null.
            11 -> {
                val list = input as List<p_2>?

                list?.map { workSpecState ->
                    val state = workSpecState.b
                    // Only the first element of q is used. An empty q falls back to Data.EMPTY.
                    val tag =
                        if (workSpecState.q.isNotEmpty()) {
                            workSpecState.q[0] as Data
                        } else {
                            Data.EMPTY
                        }
                    // A malformed id string makes fromString throw IllegalArgumentException, which
                    // ends the whole mapping.
                    val id = UUID.fromString(workSpecState.a)

                    // Copying p into a new HashSet drops duplicate entries.
                    val tags = HashSet(workSpecState.p)
                    val progress = workSpecState.c
                    val logsCount = workSpecState.h
                    val runCount = workSpecState.m
                    val constraints = workSpecState.g
                    val delayInMillis = workSpecState.d
                    // A nonzero e builds PeriodicityInfo from e and f; an e of zero gives null.
                    val periodInfo =
                        if (workSpecState.e !=
                            0L
                        ) {
                            WorkInfo.PeriodicityInfo(workSpecState.e, workSpecState.f)
                        } else {
                            null
                        }
                    val nextScheduleTimeMillis =
                        if (state == WorkInfo.State.ENQUEUED) {
                            // Inside this branch state is ENQUEUED, so the first argument reduces
                            // to logsCount > 0; for example, logsCount 0 passes false.
                            com.facebook.imagepipeline.nativecode.b_2.calculateNextRunTime(
                                state == WorkInfo.State.ENQUEUED && logsCount > 0,
                                logsCount,
                                workSpecState.i,
                                workSpecState.j,
                                workSpecState.k,
                                workSpecState.l,
                                workSpecState.e != 0L,
                                workSpecState.d,
                                workSpecState.f,
                                workSpecState.e,
                                workSpecState.n,
                            )
                        } else {
                            // States other than ENQUEUED get Long.MAX_VALUE instead of a computed
                            // time.
                            Long.MAX_VALUE
                        }

                    val stopReason = workSpecState.o
                    WorkInfo(
                        id,
                        state,
                        tags,
                        progress,
                        tag,
                        logsCount,
                        runCount,
                        constraints,
                        delayInMillis,
                        periodInfo,
                        nextScheduleTimeMillis,
                        stopReason,
                    )
                }
            }

            23 -> true

            24 -> null

            // Input must be non-null, since the cast fails on null; the result is true when any
            // element equals true.
            26 -> (input as List<*>).contains(true)

            28 -> false

            else -> false
        }
}
