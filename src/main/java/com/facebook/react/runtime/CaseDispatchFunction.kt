/*
 * Runs one of 24 bodies for each call, chosen by the integer kind, and casts the captured target
 * and argument and the call's parameter p1 to the types that body expects. Kinds 0 to 22 each have
 * their own branch, and every other kind, negative ones included, falls to the final Boolean test.
 * Some branches forward to another function and return its result. Others update view-model state,
 * remove a posted Runnable, or run statements on the connection passed in as p1. A kind paired
 * with objects of the wrong types fails with ClassCastException at the first cast in its branch.
 */
package com.facebook.react.runtime

import androidx.work.WorkInfo

import ca.r0_2

import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.Promise
import com.facebook.react.runtime.internal.bolts.Task
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material3.ExperimentalMaterial3Api
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

import ea.r_2

import io.gallero.barcodesdk.plugin.reactnative.GalleroBarcodeSdkModule
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import androidx.compose.ui.semantics.Role
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui_v2.common.components.BottomSheetState
import io.gallero.sdk.ui_v2.common.components.BottomSheetValue
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import androidx.work.impl.model.WorkTag
import k3.x

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as v_2

import org.json.JSONObject

import androidx.compose.material3.SheetState as N_2

import w8.C_2
import w8.D_2
import w8.I_2
import w8.l_2
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.Preference
import androidx.work.Data

/**
 * Single-argument callback that runs one of several bodies, chosen by [kind],
 * with [target] and [argument] as captured values.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
class CaseDispatchFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Function1<Any?, Any?> {
    /**
     * Takes target first and kind second, with argument typed as String, and forwards them to the
     * primary constructor in its order (kind, target, argument).
     */
    constructor(
        target: Any?,
        kind: Int,
        argument: String,
    ) : this(kind, target, argument as Any?)

    /**
     * The suppression covers casts to generic types such as Function1<BottomSheetValue, Unit> and
     * AnimationSpec<Float>, whose type arguments are not checked at run time. A mismatch there
     * fails only when the value is used. Branches that exist only for their side effects return
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Whatever ReactHostImpl.S returns becomes the result, and p1 must be a Task.
            0 -> ReactHostImpl.S(target as ReactHostImpl, argument as String, p1 as Task<*>)
            1 -> ReactHostImpl.q(target as ReactHostImpl, argument as JSBundleLoader, p1 as ReactInstance)
            // p1 is ignored, and the only effect is removing any pending post of the task from
            // dispatcher.c.
            2 -> {
                val dispatcher = target as da.d_2
                val task = argument as E.j_2
                dispatcher.c.removeCallbacks(task as Runnable)
                Unit
            }
            // All three casts run before job.b(null), so a wrong p1 type fails before job.b(null)
            // is ever called.
            3 -> {
                val job = target as r0_2
                val sink = argument as r_2
                val result = p1 as g3.c_2
                job.b(null)
                (sink as ea.q_2).h(result)
                Unit
            }
            // The result of resolveJson is returned unchanged, with argument as the Promise and p1
            // as the JSON payload.
            4 -> (target as GalleroBarcodeSdkModule).resolveJson(argument as Promise, p1 as JSONObject)
            // The list, the view and the map entry go to BarcodePolygonsView.e in that order, and
            // its result is returned.
            5 -> BarcodePolygonsView.e(target as List<*>, argument as BarcodePolygonsView, p1 as Map.Entry<*, *>)
            // The dialog must be a FindAndPickDialogEditCount, because its data holds the uuid.
            // Any other FindAndPickDialog subtype throws ClassCastException when
            // onSetBarcodeCounter's argument is built.
            6 -> {
                val model = target as FindAndPickUseCaseViewModel
                val dialog = argument as FindAndPickUseCaseViewModel.FindAndPickDialog
                val count = p1 as Int
                model.onSetBarcodeCounter((dialog as FindAndPickUseCaseViewModel.FindAndPickDialogEditCount).data.uuid, count)
                Unit
            }
            // Unlike kind 6, the uuid is read straight from the ManualEditDialogData, with p1 as
            // the new count.
            7 -> {
                val model = target as MultipleScanningUseCaseViewModel
                val data = argument as ManualEditDialogData
                val count = p1 as Int
                model.onSetBarcodeCounter(data.uuid, count)
                Unit
            }
            8 -> {
                // The value is cast as BaseBarcodeViewModel but held as
                // GalleroComposeCameraViewModel, and permissionEnabled is read through that type.
                val model: GalleroComposeCameraViewModel = target as BaseBarcodeViewModel
                // p1 is unused, and the grant status comes from the captured PermissionState.
                val state = argument as PermissionState
                val permissionEnabled = model.permissionEnabled
                val granted: Boolean = state.status.isGranted
                // Each call copies the status as read at that moment, so permissionEnabled is true
                // for a granted state and false otherwise.
                permissionEnabled.value = granted
                Unit
            }
            // The view model's supportedZoomRange is set before the callback in argument runs, so
            // the callback sees the updated range on the view model. The callback's result is
            // returned.
            9 -> {
                (target as GalleroComposeCameraViewModel).supportedZoomRange = (p1 as IGalleroCameraView).supportedZoomRange
                (argument as Function1<IGalleroCameraView?, Unit>).invoke(p1)
            }
            // Forwards the animation spec, the value-change callback and the target value to
            // BottomSheetState.restore, and returns its result.
            10 ->
                BottomSheetState.restore(
                    target as AnimationSpec<Float>,
                    argument as Function1<BottomSheetValue, Unit>,
                    p1 as BottomSheetValue,
                )
            // The description is argument and the test tag target, the reverse of their field order.
            11 -> (p1 as v_2).let { it.contentDescription = argument as String; it.role = Role.Button; n1.s_2.f(target as String, it); n1.t_2.a(it) }
            // Runs the callback only while the sheet is not visible and returns what it returns. A
            // visible sheet yields Unit, and p1 is ignored.
            12 -> if (!(target as N_2).isVisible) (argument as Function0<*>).invoke() else Unit
            // Kinds 13 to 17, 20 and 22 share one pattern: p1 is the connection, and the
            // connection and the captured entity go to dao.b.d. Only the dao and entity types
            // differ between them.
            13 -> {
                val dao = target as k3.c_2
                val entity = argument as k3.a_2
                val connection = p1 as R2.a_2
                dao.b.d(connection, entity)
                Unit
            }
            14 -> {
                val dao = target as k3.e_2
                val entity = argument as Preference
                val connection = p1 as R2.a_2
                dao.b.d(connection, entity)
                Unit
            }
            // SystemIdInfo entity, same pattern as kind 13.
            15 -> {
                val dao = target as k3.i_2
                val entity = argument as SystemIdInfo
                val connection = p1 as R2.a_2
                dao.b.d(connection, entity)
                Unit
            }
            16 -> {
                val dao = target as k3.l_2
                val entity = argument as WorkName
                val connection = p1 as R2.a_2
                dao.b.d(connection, entity)
                Unit
            }
            17 -> {
                val dao = target as k3.n_2
                val entity = argument as WorkProgress
                val connection = p1 as R2.a_2
                dao.b.d(connection, entity)
                Unit
            }
            // Returns every workspec row whose id appears in worktag with the given tag, with two
            // per-id string lists attached to each row.
            18 -> {
                val tag = argument as String
                val dao = target as k3.v_2
                val connection = p1 as R2.a_2
                val statement = connection.t0(
                    "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                try {
                    // Binds the tag to the only placeholder, which is 1-based.
                    statement.n(1, tag)
                    // Both maps are keyed by work spec id, and each value starts as an empty list.
                    // They are filled between the two passes, then read back when rows are built.
                    val columnIndices = X.f_2<String, ArrayList<String>>(0)
                    val columnIndices2 = X.f_2<String, ArrayList<String>>(0)
                    // First pass: collect the ids so the related lists can be loaded in bulk.
                    while (statement.o0()) {
                        val key = statement.Z(0)
                        // An id seen again keeps its existing list, so each map holds one entry
                        // per distinct id.
                        if (!columnIndices.containsKey(key)) {
                            columnIndices[key] = ArrayList()
                        }
                        val key2 = statement.Z(0)
                        if (!columnIndices2.containsKey(key2)) {
                            columnIndices2[key2] = ArrayList()
                        }
                    }
                    // Rewinds the statement so the second loop can step through the same rows.
                    // Without it, the build loop would read nothing and return an empty list.
                    statement.reset()
                    // Each map goes to its own call, columnIndices to dao.b and columnIndices2 to
                    // dao.a. The build loop then reads the lists back with getValue.
                    dao.b(connection, columnIndices)
                    dao.a(connection, columnIndices2)
                    // These indices follow the SELECT's column order, so stop_reason, the 23rd
                    // column, is index 22. Reordering the SELECT means changing these values.
                    val columnIndexOfId = 0
                    val columnIndexOfState = 1
                    val columnIndexOfOutput = 2
                    val columnIndexOfRunAttemptCount = 3
                    val columnIndexOfGeneration = 4
                    val columnIndexOfRequiredNetworkType = 5
                    val columnIndexOfRequiredNetworkRequest = 6
                    val columnIndexOfRequiresCharging = 7
                    val columnIndexOfRequiresDeviceIdle = 8
                    val columnIndexOfRequiresBatteryNotLow = 9
                    val columnIndexOfRequiresStorageNotLow = 10
                    val columnIndexOfTriggerContentUpdateDelay = 11
                    val columnIndexOfTriggerMaxContentDelay = 12
                    val columnIndexOfContentUriTriggers = 13
                    val columnIndexOfInitialDelay = 14
                    val columnIndexOfIntervalDuration = 15
                    val columnIndexOfFlexDuration = 16
                    val columnIndexOfBackoffPolicy = 17
                    val columnIndexOfBackoffDelayDuration = 18
                    val columnIndexOfLastEnqueueTime = 19
                    val columnIndexOfPeriodCount = 20
                    val columnIndexOfNextScheduleTimeOverride = 21
                    val columnIndexOfStopReason = 22
                    val workSpecs: MutableList<k3.p_2> = ArrayList()
                    // Builds one k3.p_2 per row. The integer constraint flags become booleans by
                    // comparing with zero, so requires_charging 1 gives true and 0 gives false.
                    while (statement.o0()) {
                        workSpecs.add(
                            k3.p_2(
                                statement.Z(columnIndexOfId),
                                e5.b_2.k(statement.getLong(columnIndexOfState).toInt()),
                                o5.d_2.j(statement.getBlob(columnIndexOfOutput)),
                                statement.getLong(columnIndexOfInitialDelay),
                                statement.getLong(columnIndexOfIntervalDuration),
                                statement.getLong(columnIndexOfFlexDuration),
                                c3.e_2(
                                    e5.b_2.B(statement.getBlob(columnIndexOfRequiredNetworkRequest)),
                                    e5.b_2.i(statement.getLong(columnIndexOfRequiredNetworkType).toInt()),
                                    statement.getLong(columnIndexOfRequiresCharging).toInt() != 0,
                                    statement.getLong(columnIndexOfRequiresDeviceIdle).toInt() != 0,
                                    statement.getLong(columnIndexOfRequiresBatteryNotLow).toInt() != 0,
                                    statement.getLong(columnIndexOfRequiresStorageNotLow).toInt() != 0,
                                    statement.getLong(columnIndexOfTriggerContentUpdateDelay),
                                    statement.getLong(columnIndexOfTriggerMaxContentDelay),
                                    e5.b_2.c(statement.getBlob(columnIndexOfContentUriTriggers))
                                ),
                                statement.getLong(columnIndexOfRunAttemptCount).toInt(),
                                e5.b_2.h(statement.getLong(columnIndexOfBackoffPolicy).toInt()),
                                statement.getLong(columnIndexOfBackoffDelayDuration),
                                statement.getLong(columnIndexOfLastEnqueueTime),
                                statement.getLong(columnIndexOfPeriodCount).toInt(),
                                statement.getLong(columnIndexOfGeneration).toInt(),
                                statement.getLong(columnIndexOfNextScheduleTimeOverride),
                                statement.getLong(columnIndexOfStopReason).toInt(),
                                columnIndices.getValue(statement.Z(columnIndexOfId)) as List<String>,
                                columnIndices2.getValue(statement.Z(columnIndexOfId)) as List<String>
                            )
                        )
                    }
                    // The list is empty when no workspec row carries the tag.
                    workSpecs
                } finally {
                    // The finally block closes the statement even when a read or a build throws.
                    statement.close()
                }
            }
            // Sets the state of one workspec row and returns the Int that u6.a_2.q gives for the
            // connection. The state is stored as the number e5.b_2.x maps it to.
            19 -> {
                val state = target as WorkInfo.State
                val id = argument as String
                val connection = p1 as R2.a_2
                val statement = connection.t0("UPDATE workspec SET state=? WHERE id=?")
                val changes: Int
                try {
                    statement.c(1, e5.b_2.x(state).toLong())
                    statement.n(2, id)
                    // Steps the statement once, and the count is read before the statement is
                    // closed.
                    statement.o0()
                    changes = u6.a_2.q(connection)
                } finally {
                    statement.close()
                }
                changes
            }
            20 -> {
                val dao = target as k3.v_2
                val entity = argument as WorkSpec
                val connection = p1 as R2.a_2
                dao.b.d(connection, entity)
                Unit
            }
            // Serializes the Data with o5.d_2.w and stores it as a blob in the row's output
            // column, then returns Unit.
            21 -> {
                val output = target as Data
                val id = argument as String
                val connection = p1 as R2.a_2
                val statement = connection.t0("UPDATE workspec SET output=? WHERE id=?")
                try {
                    statement.d(1, o5.d_2.w(output))
                    statement.n(2, id)
                    statement.o0()
                } finally {
                    statement.close()
                }
                Unit
            }
            // WorkTag entity with a dao of type x, same pattern as kind 13.
            22 -> {
                val dao = target as x
                val entity = argument as WorkTag
                val connection = p1 as R2.a_2
                dao.b.d(connection, entity)
                Unit
            }
            else -> {
                // Returns a Boolean. Because && binds tighter than ||, it reads as (not the
                // referenced one and not in container.j) or inactive. The cast to C_2 is evaluated
                // only when the left part is false, so a wrapper that is not a C_2 but passes the
                // left part is never cast. For example, when wrapper is ref.element, the result
                // depends only on whether its activityState is INACTIVE.
                val ref = target as kotlin.jvm.internal.Ref.ObjectRef<*>
                val container = argument as I_2
                val wrapper = p1 as D_2
                // Matches entries other than the referenced one that are not yet in the container, or inactive screens.
                wrapper !== ref.element && wrapper !in container.j ||
                    (wrapper as C_2).l().activityState == l_2.INACTIVE
            }
        }
}
