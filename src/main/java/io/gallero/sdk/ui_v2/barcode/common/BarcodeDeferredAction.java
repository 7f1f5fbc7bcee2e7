package io.gallero.sdk.ui_v2.barcode.common;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.foreground.SystemForegroundService;

import base.Unit;

import compat.ContextCompat;

import functions.ComposeCallback;

import io.gallero.common.Result;
import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk.ui_v2.common.components.BottomSheetState;
import io.gallero.sdk.ui_v2.common.components.GalleroModalBottomSheetDialogKt;
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodes;
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

import launchers.CoroutineLaunchers;

import org.json.JSONObject;

import scopes.CoroutineScopeHolder;

import sheets.BottomSheetHost;

import work.ForegroundInfo;
import work.WorkLog;

import workforeground.ForegroundIntents;

import workmodel.WorkSpec;
import workmodel.WorkSpecKey;

import workprocessing.ForegroundProcessor;
import workprocessing.ForegroundTracker;
import workprocessing.WorkSpecUtils;

import workutils.WakeLockHolder;
import workutils.WorkerContext;

/**
 * Deferred actions selected by kind: back navigation, bottom sheet dismissal,
 * moving work to the foreground and barcode detection.
 */
public final class BarcodeDeferredAction implements ComposeCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor. The four objects must match the types the chosen kind casts to, or
     * invoke fails with ClassCastException.
     */
    public BarcodeDeferredAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BottomSheetState bottomSheetState = (BottomSheetState) this.second;
                // Nothing happens when goBack returns false. Otherwise an expanded bottom sheet is
                // only hidden, and only a collapsed sheet lets the back press cancel with an
                // OperationCanceledError.
                if (((BaseBarcodeViewModel) this.first).goBack()) {
                    if (bottomSheetState.isExpanded()) {
                        CoroutineLaunchers.launch((CoroutineScopeHolder) this.third, null, null, new HideBottomSheetLambda(bottomSheetState, null), 3);
                    } else {
                        ((Function1) this.fourth).invoke(new Result.OperationCanceledError("Canceled by user"));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 stores its arguments in a different slot order; see the four-argument
                // constructor.
                return GalleroModalBottomSheetDialogKt.hideAndDismiss((Function1) this.fourth, (BottomSheetHost) this.first, (CoroutineScopeHolder) this.third, (ComposeCallback) this.second);
            case 2:
                WorkerContext workerContext = (WorkerContext) this.first;
                UUID uuid = (UUID) this.second;
                ForegroundInfo foregroundInfo = (ForegroundInfo) this.third;
                Context context = (Context) this.fourth;
                String id = uuid.toString();
                WorkSpec workSpec = workerContext.workSpecDao.getWorkSpec(id);
                // Unknown or already finished work cannot be moved to the foreground, so both
                // cases throw IllegalStateException.
                if (workSpec != null && !workSpec.state.isFinished()) {
                    ForegroundProcessor foregroundProcessor = (ForegroundProcessor) workerContext.processor;
                    // Removing from pendingWorkers, adding to foregroundWorkers and creating the
                    // wake lock all happen under one lock, so other holders of the lock see them
                    // as a single step.
                    synchronized (foregroundProcessor.lock) {
                        WorkLog.get().info(ForegroundProcessor.TAG, "Moving WorkSpec (" + id + ") to the foreground");
                        ForegroundTracker remove = (ForegroundTracker) foregroundProcessor.pendingWorkers.remove(id);
                        // If the worker was not pending, no foreground service is started here.
                        // The notify intent below is still sent.
                        if (remove != null) {
                            // The wake lock is created on first use and then reused for later
                            // foreground workers.
                            if (foregroundProcessor.wakeLock == null) {
                                PowerManager.WakeLock wakeLock = WakeLockHolder.newWakeLock(foregroundProcessor.context);
                                foregroundProcessor.wakeLock = wakeLock;
                                wakeLock.acquire();
                            }
                            foregroundProcessor.foregroundWorkers.put(id, remove);
                            ContextCompat.startForegroundService(foregroundProcessor.context, ForegroundIntents.createStartForegroundIntent(foregroundProcessor.context, WorkSpecUtils.generationalId(remove.workSpec), foregroundInfo));
                        }
                    }
                    WorkSpecKey key = WorkSpecUtils.generationalId(workSpec);
                    String str = ForegroundIntents.TAG;
                    // The notify intent carries the notification, its id and service type, and
                    // identifies the run by work spec id and generation.
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", key.workSpecId);
                    intent.putExtra("KEY_GENERATION", key.generation);
                    context.startService(intent);
                    // Null signals success; the failure path throws instead.
                    return null;
                }
                throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            default:
                // Every remaining kind runs barcode detection on a PDF and returns the detection
                // result unchanged.
                return SBDetectBarcodes.detectInPdf((JSONObject) this.first, (PdfImagesExtractor) this.second, (SBResultDelegate) this.third, (BarcodeScanner) this.fourth);
        }
    }

    /**
     * Kind 1 constructor. The callback goes to fourth, the host to first, the scope to third and
     * the ComposeCallback to second, matching the casts in case 1.
     */
    public BarcodeDeferredAction(Function1 function1, BottomSheetHost bottomSheetHost, CoroutineScopeHolder coroutineScopeHolder, ComposeCallback composeCallback) {
        this.kind = 1;
        this.fourth = function1;
        this.first = bottomSheetHost;
        this.third = coroutineScopeHolder;
        this.second = composeCallback;
    }
}
