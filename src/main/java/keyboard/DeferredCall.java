/*
 * A Runnable that defers one boolean-driven action on a single object, with an integer kind fixed
 * at construction choosing the action. run casts target to the type its kind expects, so a kind
 * paired with the wrong target throws ClassCastException. Kinds 0 through 10 each handle their own
 * target type, among them an EditText, a system bars or insets controller, a camera session and a
 * screen fragment. Any other kind treats target as a BeaconController and switches its active
 * state.
 */
package keyboard;

import concurrent.CameraExecutor;

import futures.FutureUtils;

import app.runtime.BeaconController;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.react.devsupport.DebugOverlayController;
import com.facebook.react.modules.core.JavaTimerManager;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.google.android.material.internal.ViewUtils;
import com.swmansion.reanimated.keyboard.WindowsInsetsManager;

import io.gallero.sdk.camera.CameraView;

import capture.CaptureSession;
import camera.CameraSession;

import screens.LifecycleEvent;
import screens.ScreenFragment;

import systembars.SystemBarsController;

import util.PaddingUtils;

public final class DeferredCall implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredCall(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs.
     */
    public DeferredCall(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                EditText editText = (EditText) target;
                // A true flag leaves focus as it is; only false clears it.
                if (!flag) {
                    editText.clearFocus();
                    return;
                }
                return;
            }
            case 1: {
                boolean flag = this.flag;
                SystemBarsController systemBars = (SystemBarsController) target;
                // When getInsetsController returns null, nothing is hidden or shown.
                if (flag) {
                    WindowInsetsControllerCompat insetsController = systemBars.getInsetsController();
                    if (insetsController != null) {
                        insetsController.hide(1);
                        return;
                    }
                    return;
                }
                WindowInsetsControllerCompat insetsController = systemBars.getInsetsController();
                if (insetsController != null) {
                    insetsController.show(1);
                    return;
                }
                return;
            }
            case 2:
                // Kinds 2 to 7 pass target and flag to static helpers on the named classes, and
                // the argument order varies from helper to helper.
                DebugOverlayController.a(this.flag, (DebugOverlayController) target);
                return;
            case 3:
                JavaTimerManager.c((JavaTimerManager) target, this.flag);
                return;
            case 4:
                StatusBarModule.a((Activity) target, this.flag);
                return;
            case 5:
                ViewUtils.showKeyboard((View) target, this.flag);
                return;
            case 6:
                WindowsInsetsManager.c((WindowsInsetsManager) target, this.flag);
                return;
            case 7:
                CameraView.dor((CameraView) target, this.flag);
                return;
            case 8: {
                CameraSession cameraSession = (CameraSession) target;
                // enabled is stored for either flag value, but applyState(false) runs only when
                // enabling while state equals 4; disabling never calls it here.
                cameraSession.enabled = this.flag;
                if (this.flag && cameraSession.state == 4) {
                    cameraSession.applyState(false);
                    return;
                }
                return;
            }
            case 9: {
                boolean flag = this.flag;
                ScreenFragment fragment = (ScreenFragment) target;
                // true dispatches DID_APPEAR with progress 1.0, and false dispatches WILL_APPEAR
                // with progress 0.0, each for the fragment itself.
                if (flag) {
                    fragment.dispatchLifecycleEvent(LifecycleEvent.DID_APPEAR, fragment);
                    fragment.dispatchTransitionProgress(1.0f, false);
                    return;
                }
                fragment.dispatchLifecycleEvent(LifecycleEvent.WILL_APPEAR, fragment);
                fragment.dispatchTransitionProgress(0.0f, false);
                return;
            }
            case 10: {
                boolean flag = this.flag;
                WindowInsetsControllerCompat insetsController = (WindowInsetsControllerCompat) target;
                if (flag) {
                    insetsController.hide(1);
                    return;
                }
                insetsController.show(1);
                return;
            }
        }
        // This is the path for every kind outside 0 to 10. Nothing happens when active already
        // equals flag, so repeating the same flag does nothing.
        BeaconController controller = (BeaconController) target;
        boolean flag = this.flag;
        if (controller.active != flag) {
            controller.active = flag;
            if (!flag) {
                // Deactivating fails any pending completer with OperationCanceledException and
                // then clears it, so it is completed at most once; with no completer only the flag
                // changes.
                CameraControl.OperationCanceledException e = new CameraControl.OperationCanceledException(
                        "The camera control has became inactive.");
                CallbackToFutureAdapter.Completer completer =
                        (CallbackToFutureAdapter.Completer) controller.pendingCompleter;
                if (completer != null) {
                    completer.setException(e);
                    controller.pendingCompleter = null;
                    return;
                }
                return;
            }
            // Reactivating schedules a restore only when restorePending is set, and the listener
            // runs on the controller's executor. Clearing the flag right after scheduling keeps a
            // later activation from scheduling it again.
            if (controller.restorePending) {
                CaptureSession captureSession = (CaptureSession) controller.session;
                FutureUtils.wrap(PaddingUtils.getFuture(new com.google.gson.internal.SessionRestoreResolver(captureSession, 15)))
                        .addListener(new io.gallero.sdk.barcode.ui.DeferredStepRunnable(controller, 29), (CameraExecutor) controller.executor);
                controller.restorePending = false;
                return;
            }
            return;
        }
    }
}
