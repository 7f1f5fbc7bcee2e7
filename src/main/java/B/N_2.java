/*
 * Tests a camera2 capture result for 3A convergence by first wrapping it in the library's result
 * adapter, then asking the library's check.
 */
package B;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraCaptureResult;
import androidx.camera.core.impl.ConvergenceUtils;

/** CameraX's capture pipeline: g(..) is is3AConverged (focus, exposure and white balance). */
public final class N_2 {
    /**
     * Private, so no instance is ever made and only the static g is reachable.
     */
    private N_2() {
    }

    public static boolean g(TotalCaptureResult result, boolean isTorchAsFlash) {
        return ConvergenceUtils.is3AConverged(new Camera2CameraCaptureResult(result), isTorchAsFlash);
    }
}
