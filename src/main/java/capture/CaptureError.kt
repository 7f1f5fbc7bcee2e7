package capture

import androidx.camera.core.ImageCaptureException

/**
 * A capture that failed, with the id of the request it belongs to.
 */
class CaptureError(@JvmField val captureId: Int, @JvmField val exception: ImageCaptureException)
