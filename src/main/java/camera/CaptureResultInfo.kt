/*
 * Read-only view of one capture's metadata: the camera2 result, the tag bundle, the auto-exposure,
 * focus and white-balance states, the flash state and the timestamp. It can also write some of
 * these into an EXIF builder.
 */
package camera

import android.hardware.camera2.CaptureResult
import androidx.camera.core.impl.TagBundle
import exif.ExifDataBuilder

/**
 * The metadata of one finished capture.
 */
interface CaptureResultInfo {

    fun getTagBundle(): TagBundle

    fun getCaptureResult(): CaptureResult

    fun getAeState(): AeState

    fun getAfState(): AfState

    fun getAwbState(): AwbState

    fun getFlashState(): Int

    fun getTimestamp(): Long

    // By default only the flash state goes into the EXIF data.
    fun populateExifData(builder: ExifDataBuilder) {
        builder.setFlashState(getFlashState())
    }
}
