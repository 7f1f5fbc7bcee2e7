/*
 * Each Key holds only its default. As a plain class it compares by identity, so two keys with
 * equal defaults are still different keys.
 */
package request

import android.graphics.Bitmap

/**
 * Keys of the image request extras, each with its default.
 */
object ImageRequestKeys {

    class Key(@JvmField val default: Any?)

    @JvmField
    val bitmapConfig = Key(Bitmap.Config.ARGB_8888)

    @JvmField
    val allowRgb565 = Key(false)

    @JvmField
    val transformations = Key(emptyList<Any>())

    @JvmField
    val allowHardware = Key(true)
}
