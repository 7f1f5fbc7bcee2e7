/*
 * Holds a camera2 device and an untyped parameter object, both set in the constructor and exposed
 * as public final fields.
 */
package camera;

import android.hardware.camera2.CameraDevice;

/** CameraX's CameraDeviceCompat base implementation: the device and the parameters of its level. */
public class CameraDeviceBase {
    public final CameraDevice device;
    public final Object params;

    public CameraDeviceBase(CameraDevice device, Object params) {
        this.device = device;
        this.params = params;
    }
}
