/*
 * Declares one boolean test over a TotalCaptureResult.
 */
package s;

import android.hardware.camera2.TotalCaptureResult;

/** CameraX's capture-result checker: b(..) tells whether a result is the one waited for. */
public interface J_2 {
    boolean b(TotalCaptureResult result);
}
