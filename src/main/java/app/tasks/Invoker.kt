/*
 * Packs a kind number and two untyped arguments into a ComposeCallback. Its invoke() casts them
 * according to the kind and either returns a helper's result or performs a side effect and returns
 * Unit. The branches cover license and barcode helpers, view-model lookup, modal dismissal,
 * releasing network and constraint listeners, Compose state updates, permission handling and
 * WorkDatabase changes. Kinds 13 and 14 run a database transaction and only then call
 * Schedulers.schedule; kind 13 wraps a kind 27 DispatchRunnable. Each kind must be paired with the
 * argument types its branch casts to, or the cast throws ClassCastException.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.Composable
import androidx.work.impl.WorkDatabase
import app.dispatch.DispatchRunnable
import callbacks.ComposeCallback
import com.facebook.react.runtime.CaseDispatchFunction as m_2
import com.facebook.react.views.modal.ReactModalHostView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import core.ViewModelRequest
import androidx.compose.ui.text.input.TextFieldValue
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.GalleroSdkBarcodeDocumentParser
import io.gallero.sdk.barcode.GalleroSdkBarcodeScanner
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement
import io.gallero.sdk.ui_v2.common.camera.arComposeView
import io.gallero.sdk.ui_v2.common.components.openPermissionSettings
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUi
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.license.SBLicenseOperations
import java.util.UUID
import kotlin.jvm.internal.e_2
import android.content.DialogInterface
import network.NetworkRequestConstraintController
import network.NetworkTags
import androidx.lifecycle.ViewModelStoreOwner
import runner.ViewModelFinder
import shared.WorkDatabaseQuery
import androidx.compose.runtime.MutableState
import trackers.ConstraintTracker
import trackers.ExecutionListener
import tracking.TransactionTask
import workbase.WorkLog
import androidx.work.impl.Schedulers
import workimpl.WorkSpec

// Callback that runs one of several merged tasks, selected by kind.
@OptIn(ExperimentalPermissionsApi::class)
class Invoker(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) :
    ComposeCallback {
    /**
     * Side-effect kinds return Unit and the others return the helper's result. Any kind other than
     * 0 to 15 reaches the last branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 ->
                return SBLicenseOperations.sendLicenseInfo(
                    (first as SBResultDelegate),
                    (second as LicenseInfo),
                )
            1 -> {
                val owner = first as ViewModelStoreOwner
                val type = second as e_2
                return ViewModelFinder.find(ViewModelRequest(owner, type))
            }
            2 ->
                return ReactModalHostView.a(
                    (first as ReactModalHostView),
                    (second as DialogInterface),
                )
            3 -> {
                val owner = first as m_2
                val connectivityManager = second as ConnectivityManager
                synchronized(NetworkRequestConstraintController.lock) {
                    val callbacks = NetworkRequestConstraintController.callbacks
                    callbacks.remove(owner)
                    // Only removing the last callback unregisters the shared network callback and
                    // resets connectedNetwork and isRegistered, so a later registration starts
                    // over. With two owners, the first removal only shrinks the collection.
                    if (callbacks.isEmpty()) {
                        WorkLog.get()
                            .log(NetworkTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(NetworkRequestConstraintController.networkCallback)
                        NetworkRequestConstraintController.connectedNetwork = null
                        NetworkRequestConstraintController.isRegistered = false
                    }
                }
                return Unit
            }
            4 -> {
                val constraintTracker = first as ConstraintTracker
                val listener = second as ExecutionListener
                val tracker = constraintTracker.tracker
                synchronized(tracker.lock) {
                    // stopTracking runs only when this call actually removed the listener and the
                    // list is now empty. Removing an unknown listener from an empty list does not
                    // stop tracking a second time.
                    if (tracker.listeners.remove(listener) &&
                        tracker.listeners.isEmpty()
                    ) {
                        tracker.stopTracking()
                    }
                }
                return Unit
            }
            5 ->
                return GalleroSdkBarcodeDocumentParser.d(
                    (first as GalleroSdkBarcodeDocumentParser),
                    (second as String),
                )
            6 ->
                return GalleroSdkBarcodeScanner.d(
                    (first as GalleroSdkBarcodeScanner),
                    (second as ImageRef),
                )
            7 -> {
                (first as BaseBarcodeViewModel).onArBarcodeItemClick(second as BarcodeItem)
                return Unit
            }
            8 -> {
                val shown = first as MutableState<Any?>
                val text = second as MutableState<Any?>
                shown.value = true
                text.value = TextFieldValue("")
                return Unit
            }
            9 -> {
                (first as (BarcodeItem) -> Unit).invoke(second as BarcodeItem)
                return Unit
            }
            10 -> {
                (first as (BarcodeItem) -> Unit).invoke((second as BarcodeElement<*>).barcodeItem)
                return Unit
            }
            11 ->
                return arComposeView(
                    (first as Context),
                    (second as @Composable () -> Unit),
                )
            12 -> {
                val permissionState = first as PermissionState
                val context = second as Context
                // PermissionStatus.Denied compares by value. Denied(false) launches the system
                // request, Denied(true) opens the app's permission settings, and any other status
                // does nothing.
                if (permissionState.status == PermissionStatus.Denied(false)) {
                    permissionState.launchPermissionRequest()
                } else if (permissionState.status == PermissionStatus.Denied(true)) {
                    context.openPermissionSettings()
                }
                return Unit
            }
            13 -> {
                val name = first as String
                val workSpec = second as WorkSpec
                val database = workSpec.database
                // The kind 27 removals run inside one transaction. Scheduling happens only after
                // runInTransaction returns, so it sees the committed rows and is skipped if the
                // transaction throws.
                database.runInTransaction(DispatchRunnable(database, 27, name, workSpec))
                Schedulers.schedule(workSpec.config, workSpec.database, workSpec.executors)
                return Unit
            }
            14 -> {
                val workSpec = first as WorkSpec
                val id = second as UUID
                val database = workSpec.database
                // Same transaction-then-schedule order as kind 13, using a kind 15 TransactionTask
                // that holds workSpec and id.
                database.runInTransaction(TransactionTask(15, workSpec, id))
                Schedulers.schedule(workSpec.config, workSpec.database, workSpec.executors)
                return Unit
            }
            15 ->
                return (first as WorkDatabaseQuery).invoke(
                    (second as WorkDatabase),
                )
            else ->
                return SBRtuUi.startWithDefaultConfiguration(
                    second as Activity,
                    first as SBResultDelegate,
                )
        }
    }

    /**
     * Selects kind 16 and stores the delegate as first and the activity as second, matching the
     * casts in the last branch of invoke.
     */
    constructor(activity: Activity, delegate: SBResultDelegate) : this(16, delegate, activity)
}
