/*
 * Packs a dispatch code and three untyped values into one callback object whose invoke() runs the
 * matching deferred task. The general constructor takes any code. The Application constructor
 * fixes the code at 14, which no branch lists, so that path always ends in SDK setup. Most
 * branches cast the three values and pass them to a single SDK, Compose or barcode call. Two
 * branches do WorkManager database work inline: one writes progress for a running work id, and the
 * other updates or enqueues named unique work. No value is checked before its cast, so a code
 * paired with the wrong values fails in invoke() with ClassCastException.
 */
package app.work

import android.app.Application
import android.graphics.RectF
import android.net.ConnectivityManager
import callbacks.ComposeCallback
import network.NetworkTags as ConstraintsLog
import engine.EnqueueRunnable
import androidx.work.impl.Schedulers
import engine.UpdateWorkRunnable
import androidx.work.impl.WorkManagerImpl
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeCounterFrameHandler
import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.image.ImageOrigin
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.image.ImageRotation
import io.gallero.sdk.imagemanipulation.GalleroSdkImageManipulator
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.components.submitCount
import io.gallero.sdk.ui_v2.common.components.BottomSheetValue
import io.gallero.sdk.ui_v2.common.components.BottomSheetState.Companion.restore
import io.gallero.sdk.ui_v2.common.components.SwipeableV2State
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodes
import io.gallero.sdk_wrapper.barcode.operations.parsing.SBBarcodeDocumentParser
import io.gallero.sdk_wrapper.barcode.operations.setup.SBBSetupOperations
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBExtractFromPdf
import java.util.UUID
import kotlin.jvm.internal.Ref
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkSpec
import org.json.JSONObject
import storage.DatabaseUtils
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableState
import utils.EnqueueHelper
import utils.ProgressUpdater
import androidx.work.ExistingWorkPolicy
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkRequest
import androidx.work.WorkInfo

/** Runs one of several deferred tasks, chosen by [kind], with up to three captured values. */
class ScreenTaskRunner : ComposeCallback {
    /**
     * Selects the branch in invoke(). Codes 0 to 13 each have a branch, and any other value,
     * including 14, reaches the else branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val context: Any

    @JvmField
    val payload: Any

    @JvmField
    val resultDelegate: Any

    /**
     * Payload comes before kind here, unlike the field order. The values are stored untyped and
     * are only cast in invoke().
     */
    constructor(payload: Any, kind: Int, context: Any, resultDelegate: Any) : super() {
        this.kind = kind
        this.payload = payload
        this.context = context
        this.resultDelegate = resultDelegate
    }

    constructor(
        context: Application,
        payload: JSONObject,
        resultDelegate: SBResultDelegate,
    ) : super() {
        // Example: kind 14 matches no case in invoke(), so the when falls to else and calls
        // SBBSetupOperations.initialize with the Application, the JSON and the delegate.
        this.kind = 14
        this.context = context
        this.payload = payload
        this.resultDelegate = resultDelegate
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Codes 1 and 2 return Unit, code 11 returns null, and every other branch returns whatever
        // its delegated call returns.
        return when (kind) {
            0 -> SBExtractFromPdf.queueExtraction(payload as JSONObject, context as PdfImagesExtractor, resultDelegate as SBResultDelegate)
            2 -> {
                val callback = payload as Ref.BooleanRef
                val connectivityManager = context as ConnectivityManager
                val networkCallbackWrapper = resultDelegate as ConnectivityManager.NetworkCallback
                // The shared flag guards the unregister, so the callback is passed to
                // unregisterNetworkCallback only when the flag is true; otherwise the branch does
                // nothing.
                if (callback.element) {
                    Logger.get().debug(ConstraintsLog.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(networkCallbackWrapper)
                }
                Unit
            }
            // Codes 3 and 4 pass the same result and frame and differ only in which frame handler
            // receives them.
            3 -> (payload as BarcodeCounterFrameHandler).notifyResult(context as Result<BarcodeScannerResult>, resultDelegate as FrameHandler.Frame)
            4 -> (payload as BarcodeScannerFrameHandler).notifyResult(context as Result<BarcodeScannerResult>, resultDelegate as FrameHandler.Frame)
            5 -> GalleroSdkImageManipulator.crop(payload as GalleroSdkImageManipulator, context as ImageRef, resultDelegate as RectF)
            6 -> GalleroSdkImageManipulator.rotate(payload as GalleroSdkImageManipulator, context as ImageRef, resultDelegate as ImageRotation)
            7 -> GalleroSdkImageManipulator.makeUpright(payload as GalleroSdkImageManipulator, context as ImageRef, resultDelegate as ImageOrigin)
            8 -> submitCount(payload as MutableState<String>, context as ManualEditDialogData, resultDelegate as (Any?) -> Unit)
            // This constructs a new SwipeableV2State and returns it rather than changing an
            // existing one; payload is passed uncast.
            9 -> SwipeableV2State(payload, context as AnimationSpec<Float>, resultDelegate as (Any?) -> Boolean)
            // The argument order here is context, resultDelegate, then payload, unlike the
            // payload-first order of the other branches.
            10 -> restore(context as AnimationSpec<Float>, resultDelegate as (Any?) -> Unit, payload as BottomSheetValue)
            11 -> {
                val updater = payload as ProgressUpdater
                val id = context as UUID
                val data = resultDelegate as Data
                val idText = id.toString()
                val log = Logger.get()
                val tag = ProgressUpdater.TAG
                // The log line shows the UUID and the Data before any check, so a warning or an
                // error for the same id follows it.
                log.debug(tag, "Updating progress for $id ($data)")
                val database = updater.database
                database.c()
                try {
                    // A missing spec is treated as progress reported after the work finished, and
                    // it throws. The catch below logs that exception and rethrows it.
                    val spec = database.C().getWorkSpec(idText)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is written only while the work is RUNNING; any other state logs a
                    // warning and writes nothing.
                    if (spec.state == WorkInfo.State.RUNNING) {
                        val progress = WorkProgress(idText, data)
                        val progressQueries = database.B()
                        DatabaseUtils.perform(
                            progressQueries.database,
                            false,
                            true,
                            com.facebook.react.runtime.CaseDispatchFunction(17, progressQueries, progress),
                        )
                    } else {
                        Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec ($idText) is not in a RUNNING state.")
                    }
                    // database.v() is reached only when the body completed without throwing, while
                    // database.q() in the finally block runs on both paths.
                    database.v()
                } catch (e: Throwable) {
                    Logger.get().error(tag, "Error updating Worker progress", e)
                    // The exception is rethrown after logging, so the caller of invoke() still
                    // sees the failure.
                    throw e
                } finally {
                    database.q()
                }
                null
            }
            12 -> SBDetectBarcodes.detectOnImage(payload as JSONObject, context as BarcodeScanner, resultDelegate as SBResultDelegate)
            13 -> SBBarcodeDocumentParser.parseDocument(payload as JSONObject, context as BarcodeDocumentParser, resultDelegate as SBResultDelegate)
            1 -> {
                // Replaces the spec of the named work, or enqueues the request when there is none.
                val workSpec = payload as WorkManagerImpl
                val s = context as String
                val workRequest = resultDelegate as WorkRequest
                val workSpecDao = workSpec.database.C()
                val elements = workSpecDao.getStatesForName(s)
                // Example: if the name maps to two entries, a chain is assumed and this throws.
                // With zero entries, existing is null below; with exactly one, that entry is used.
                if (elements.size > 1) throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                val existing: WorkSpec.IdAndState? = elements.firstOrNull()
                if (existing == null) {
                    // When no work has this name, the request is enqueued as a single-element list
                    // under KEEP.
                    EnqueueHelper.enqueue(
                        EnqueueRunnable(workSpec, s, ExistingWorkPolicy.KEEP,
                        listOf(workRequest), 0,
                    ),
                    )
                } else {
                    val specId = existing.id
                    val dbWorkSpec = workSpecDao.getWorkSpec(specId)
                    // Only a stored periodic spec gets past this chain; a missing spec or a
                    // non-periodic spec throws.
                    if (dbWorkSpec == null) {
                        throw IllegalStateException("WorkSpec with $specId, that matches a name \"$s\", wasn't found")
                    } else if (!dbWorkSpec.isPeriodic()) {
                        // We're not allowing to turn a OneTimeWorkRequest into PeriodicWorkRequest
                        throw UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. " + "Update operation must preserve worker's type.")
                    } else if (existing.state == WorkInfo.State.CANCELLED) {
                        // Cancelled work is deleted and the request is enqueued again.
                        workSpecDao.delete(specId)
                        EnqueueHelper.enqueue(
                            EnqueueRunnable(workSpec, s, ExistingWorkPolicy.KEEP,
                            listOf(workRequest), 0,
                        ),
                        )
                    } else {
                        // The request's spec is carried under the existing id, so the re-read and
                        // the update below target the stored row.
                        val newWorkSpec = workRequest.workSpec.copy(id = existing.id)
                        val processor = workSpec.processor
                        val database = workSpec.database
                        val configuration = workSpec.configuration
                        val schedulers = workSpec.schedulers
                        val tags = workRequest.tags
                        val newId = newWorkSpec.id
                        // This re-reads the same row by id and throws IllegalArgumentException if
                        // it has vanished since the earlier lookup.
                        val currentSpec = database.C().getWorkSpec(newId)
                            ?: throw IllegalArgumentException("Worker with $newId doesn't exist")
                        // Finished work is left untouched.
                        if (!currentSpec.state.isFinished()) {
                            // Example: a periodic stored spec with a one-time request gives true
                            // xor false, so this throws and names both types.
                            if (currentSpec.isPeriodic() xor newWorkSpec.isPeriodic()) {
                                throw UnsupportedOperationException(
                                    "Can't update " + (if (currentSpec.isPeriodic()) "Periodic" else "OneTime") +
                                        " Worker to " + (if (newWorkSpec.isPeriodic()) "Periodic" else "OneTime") +
                                        " Worker. Update operation must preserve worker's type.",
                                )
                            }
                            // The check holds the processor's lock, so the answer reflects whether
                            // a worker for this id was active at that moment.
                            val isRunning = synchronized(processor.lock) {
                                processor.findWorker(newId) != null
                            }
                            // Pending schedules are cancelled only for work that is not running;
                            // running work keeps its current execution.
                            if (!isRunning) {
                                for (scheduler in schedulers) {
                                    scheduler.cancel(newId)
                                }
                            }
                            // UpdateWorkRunnable receives both specs, the schedulers, the id, the
                            // request tags and the running flag.
                            database.u(UpdateWorkRunnable(database, currentSpec, newWorkSpec, schedulers, newId, tags, isRunning))
                            if (!isRunning) {
                                // Rescheduling happens only after the update call and only for
                                // non-running work, so the new spec is what gets scheduled.
                                Schedulers.schedule(configuration, database, schedulers)
                            }
                        }
                    }
                }
                Unit
            }
            else -> SBBSetupOperations.initialize(context as Application, payload as JSONObject, resultDelegate as SBResultDelegate)
        }
    }
}
