/*
 * Builds the Camera2 capture-request option for key and wraps it in a new B.c_2 on each call.
 */
package r;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.impl.Camera2ImplConfig;

/** CameraX Camera2 statics: j(key) is Camera2ImplConfig.createCaptureRequestOption(key). */
public final class a_2 {

    public static B.c_2 j(CaptureRequest.Key key) {
        return new B.c_2(Camera2ImplConfig.createCaptureRequestOption(key));
    }
}
