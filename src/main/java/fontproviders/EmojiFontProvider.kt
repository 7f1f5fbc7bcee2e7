/*
 * Builds a provider only when the library finds a default emoji config. create wraps that config
 * in a FontRequestProcessor, and that processor is what context holds.
 */
package fontproviders

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import fontloading.FontRequestProcessor

/** The device's emoji font provider; [context] is the loader of its font. */
class EmojiFontProvider private constructor(@JvmField val context: Any) {
    companion object {
        /** The provider, or null when the device has none. */
        @JvmStatic
        fun create(context: Context): EmojiFontProvider? =
            DefaultEmojiCompatConfig.create(context)?.let { EmojiFontProvider(FontRequestProcessor(it)) }
    }
}
