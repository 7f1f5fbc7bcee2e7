/*
 * Fixes the allowed configs once, at load; RGBA_F16 is added only from API 26, where that config
 * exists.
 */
package hardware

import android.graphics.Bitmap
import android.os.Build

object BitmapConfigs {

    // The configs a transformation can write to.
    @JvmField
    val validTransformationConfigs: Set<Bitmap.Config?> = if (Build.VERSION.SDK_INT >= 26) {
        setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        setOf(Bitmap.Config.ARGB_8888)
    }
}
