/*
 * True only for the HARDWARE config. Below API 26 the short-circuit answers false without reading
 * that constant.
 */
package utils

import android.graphics.Bitmap
import android.os.Build

object BitmapConfigUtils {

    @JvmStatic
    fun isHardware(config: Bitmap.Config?): Boolean {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
    }
}
