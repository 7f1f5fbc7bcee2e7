/*
 * Subclass that passes the device and parameters unchanged to CameraDeviceBase and adds no
 * behavior.
 */
package camera;

import android.hardware.camera2.CameraDevice;

/** CameraX's CameraDeviceCompat for API 28 and up, which needs no handler. */
public class CameraDeviceApi28 extends CameraDeviceBase {
    public CameraDeviceApi28(CameraDevice device, Object params) {
        super(device, params);
    }
}
