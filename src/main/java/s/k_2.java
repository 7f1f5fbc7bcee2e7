/*
 * One boolean test over a TotalCaptureResult; j_2 keeps these in a set.
 */
package s;

import android.hardware.camera2.TotalCaptureResult;

/** CameraX's CaptureResultListener: b(..) is true once the result is the one it waited for. */
public interface k_2 {
    boolean b(TotalCaptureResult result);
}
