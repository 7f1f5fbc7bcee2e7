package capture

import android.hardware.camera2.CameraCaptureSession

/** CameraX's capture callback run on an executor: callback is the camera2 callback it hands on to. */
class CaptureListener(@JvmField val callback: CameraCaptureSession.CaptureCallback)
