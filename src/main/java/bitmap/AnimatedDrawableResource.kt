package bitmap

import android.graphics.drawable.AnimatedImageDrawable

/**
 * An animated drawable decoded through ImageDecoder, held as the decode result.
 */
class AnimatedDrawableResource(@JvmField val drawable: AnimatedImageDrawable, @JvmField val kind: Int)
