/*
 * Defers one of many small jobs as a Runnable: the integer key picks a branch, and that branch
 * casts readyContent and argument to the types it needs. Branches 2 to 13 and 17 hand the pair to
 * static methods of the barcode, camera and result-delegate classes. The others do the work
 * inline: notifying listeners, sending queued Notifee events, running a task at lowered priority,
 * running database statements bound to ids, releasing a surface and texture, or updating camera
 * session state. The constructors check nothing, so a key paired with values of the wrong types
 * fails only when run() casts them.
 */
package app.constraints

import B.K0_2
import B.O0_2
import B.V_2
import B.X0_2
import C.p_2
import I2.A_2
import I2.w_2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.view.Surface
import androidx.work.impl.WorkDatabase
import app.notifee.core.Logger
import com.facebook.react.bridge.ReactContext
import d3.s_2
import app.constraints.ConstraintStateTracker
import io.gallero.barcodesdk.plugin.reactnative.components.barcode_scanner_view.GalleroBarcodeScannerView
import io.gallero.barcodesdk.plugin.reactnative.components.barcode_scanner_view.`GalleroBarcodeScannerView$initBarcodeScannerView$1$1$2`
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.barcode.ui.BarcodeScanAndCountView
import io.gallero.sdk.barcode.ui.BarcodeScannerView
import io.gallero.sdk.camera.CameraView
import io.gallero.sdk.camera.dor
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.GalleroCameraXViewTakePictureCallback
import io.gallero.sdk.ui.camera.ZoomFinderOverlayView
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import java.util.UUID
import k3.r_2
import k3.v_2
import ma.n_2
import ma.o_2
import s.K_2
import s.r0_2
import s.s0_2
import androidx.camera.core.ImageProxy
import com.google.common.util.concurrent.ListenableFuture
import androidx.core.graphics.Insets

/**
 * Runs one of several small tasks, chosen by [key], on [readyContent] and [argument].
 */
class TaskRunnable(
    @JvmField val key: Int,
    @JvmField val readyContent: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * The key comes last here and list becomes readyContent, so argument is first in this
     * constructor but third in the primary one.
     */
    constructor(argument: Any?, list: List<*>?, key: Int) : this(key, list, argument)

    /**
     * Each cast happens only inside its branch, so a mismatched key and value pair throws
     * ClassCastException at run time, not when the runnable is created.
     */
    override fun run() {
        when (key) {
            0 -> {
                val listeners = readyContent as List<h3.a_2>
                val tracker = argument as ConstraintStateTracker
                for (listener in listeners) {
                    // tracker.state is read again on every iteration, and listeners are called in
                    // list order.
                    listener.a(tracker.state)
                }
            }
            1 -> {
                val queue = readyContent as io.invertase.notifee.NotifeeEventEmitter
                val context = argument as ReactContext
                // The lock on queue.pendingEvents is held for the whole loop, so the list cannot change
                // between reading its size and the last element.
                synchronized(queue.pendingEvents) {
                    val pending = queue.pendingEvents
                    val size = pending.size
                    for (i in 0 until size) {
                        queue.sendEvent(context, pending[i] as io.invertase.notifee.NotifeeEvent)
                    }
                }
            }
            2 -> `GalleroBarcodeScannerView$initBarcodeScannerView$1$1$2`.a(
                readyContent as BarcodeScannerView,
                argument as GalleroBarcodeScannerView
            )
            3 -> BarcodePolygonsView.b(
                argument as BarcodePolygonsView,
                readyContent as List<*>
            )
            4 -> BarcodeScanAndCountView.a(
                readyContent as BarcodeScanAndCountView,
                argument as BarcodeScannerResult
            )
            5 -> BarcodeScanAndCountView.e(
                readyContent as List<*>,
                argument as BarcodeScanAndCountView
            )
            6 -> CameraView.dor(
                readyContent as CameraView,
                argument as Camera.Size
            )
            7 -> dor.dor(
                readyContent as CameraView,
                argument as dor
            )
            8 -> FinderOverlayView.dob(
                readyContent as FinderOverlayView,
                argument as Insets
            )
            9 -> GalleroCameraXView.dor(
                readyContent as GalleroCameraXView,
                argument as ListenableFuture<*>
            )
            10 -> GalleroCameraXViewTakePictureCallback.notifyPictureCallbacks(
                readyContent as ImageProxy,
                argument as GalleroCameraXView
            )
            11 -> ZoomFinderOverlayView.dob(
                readyContent as ZoomFinderOverlayView,
                argument as Insets
            )
            12 -> SBResultDelegate.deliverResult(
                readyContent as SBResultDelegate,
                argument
            )
            13 -> SBResultDelegate.deliverFailure(
                readyContent as SBResultDelegate,
                argument as SBWrapperError
            )
            14 -> {
                val task = argument as Runnable
                // Lower this thread's priority before running the task; failures are ignored.
                try {
                    // Nothing restores the earlier priority, so the thread stays at the lowered
                    // priority after the task returns.
                    android.os.Process.setThreadPriority(10)
                } catch (ignored: Throwable) {
                }
                task.run()
            }
            15 -> {
                val workManager = readyContent as s_2
                // The id is passed in the standard UUID string form, which is five
                // hyphen-separated groups of hex digits.
                val id = (argument as UUID).toString()
                l3.e_2.a(workManager, id)
            }
            16 -> {
                val database = readyContent as WorkDatabase
                val workManager = argument as s_2
                val dao: v_2 = v_2(database)
                // Each id returned by the query is passed to l3.e_2.a with the same workManager,
                // one at a time in list order.
                for (id in o5.d_2.q(dao.a, true, false, r_2(3)) as List<String>) {
                    l3.e_2.a(workManager, id)
                }
            }
            17 -> GalleroMockCameraView.dor(
                readyContent as GalleroMockCameraView,
                argument as Bitmap
            )
            18 -> {
                val context = readyContent as Context
                val intent = argument as Intent
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Logger.e("IntentUtils", "An error occurred whilst trying to start activity on Ui Thread", e)
                }
            }
            19 -> {
                val owner = argument as p3.d_2
                val ids = readyContent as List<String?>
                val db = (owner.a as o_2).a as w_2
                db.b()
                val builder = StringBuilder()
                builder.append("DELETE FROM work_data WHERE id in (")
                // The loop below binds indices 1 through ids.size, so the text built here has to
                // line up with that count; for three ids it binds 1, 2 and 3.
                p_2.e(ids.size, builder)
                val sql = builder.append(")").toString()
                db.a()
                db.b()
                val statement: T2.j_2 = db.j().V().L(sql)
                // SQL statement parameters are 1-based, so index starts at 1 and advances once per
                // id, whether that id is null or not.
                var index = 1
                for (id in ids) {
                    // A null id is bound through statement.e instead of K, so every later id still
                    // lands at its own position.
                    if (id == null) {
                        statement.e(index)
                    } else {
                        statement.K(index, id)
                    }
                    index++
                }
                db.c()
                // db.q sits in finally, so it runs whether statement.b or db.v throws; db.v is
                // reached only when statement.b returns normally.
                try {
                    statement.b()
                    db.v()
                } finally {
                    db.q()
                }
            }
            20 -> {
                val owner = readyContent as p3.d_2
                val id = argument as String?
                val dao = owner.a as o_2
                val db = dao.a as w_2
                db.b()
                val query: A_2 = dao.e as n_2
                val statement: T2.j_2 = query.a()
                // There is a single parameter at index 1, and a null id takes the same
                // null-binding path as in branch 19.
                if (id == null) {
                    statement.e(1)
                } else {
                    statement.K(1, id)
                }
                db.c()
                try {
                    statement.b()
                    db.v()
                } finally {
                    db.q()
                    // The statement goes back to query.g after db.q, even when execution throws,
                    // because both calls are in the finally block.
                    query.g(statement)
                }
            }
            21 -> {
                val session = readyContent as s.l_2
                val callback = argument as B.n_2
                val callbacks: S.c_2 = session.z_3
                (callbacks.b as HashSet<Any?>).remove(callback)
                (callbacks.c as ArrayMap<Any?, Any?>).remove(callback)
            }
            22 -> {
                val session = readyContent as s.l_2
                val completer = argument as androidx.concurrent.futures.k_2
                val time = session.y()
                E.k_2.e(
                    true,
                    T9.a_2.g(com.facebook.react.animated.SessionUpdateIdResolver(session, 2, time)),
                    completer,
                    z.d_2.b()
                )
            }
            23 -> {
                val tracker = readyContent as s.j_2
                val result = argument as TotalCaptureResult
                // Matches are collected first and removed after the loop because removing from
                // pending while iterating over it would throw ConcurrentModificationException.
                val completed = HashSet<s.k_2>()
                val pending = tracker.b as HashSet<s.k_2>
                for (listener in pending) {
                    if (listener.b(result)) {
                        completed.add(listener)
                    }
                }
                if (!completed.isEmpty()) {
                    pending.removeAll(completed)
                }
            }
            24 -> (readyContent as K0_2).a(argument as O0_2)
            25 -> {
                val surface = readyContent as Surface
                val texture = argument as SurfaceTexture
                surface.release()
                texture.release()
            }
            26 -> {
                val camera = readyContent as s.v_2
                val completer = argument as androidx.concurrent.futures.k_2
                val config: r0_2? = camera.k0
                // With no config the completer gets false; otherwise it gets whatever camera.a_3.J
                // returns for the name that s.v_2.x derives from config.
                if (config == null) {
                    completer.b(false)
                } else {
                    val name = s.v_2.x(config)
                    completer.b(camera.a_3.J(name))
                }
            }
            27 -> {
                val camera = readyContent as s.v_2
                val useCaseName = argument as String?
                camera.u("Use case $useCaseName INACTIVE", null)
                val states = camera.a_3.c as LinkedHashMap<String?, X0_2>
                // An unknown use case name changes nothing in states, but the message is still
                // logged and camera.L still runs.
                if (states.containsKey(useCaseName)) {
                    val state = states[useCaseName] as X0_2
                    // Clearing f marks the use case inactive; the entry stays only while e is
                    // still true, so an entry with both flags false is dropped.
                    state.f = false
                    if (!state.e) {
                        states.remove(useCaseName)
                    }
                }
                camera.L()
            }
            28 -> {
                val session = readyContent as s.l_2
                val request = argument as K_2
                (session.b.b as HashSet<Any?>).remove(request)
            }
            else -> {
                // Every key above 28, and any negative key, lands here; when listener is null,
                // only a.a_2.g runs.
                val holder = readyContent as s0_2
                val listener = argument as V_2?
                a.a_2.g(holder.f)
                listener?.b()
            }
        }
    }
}
