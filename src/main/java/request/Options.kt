package request

import android.content.Context
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale
import imaging.ExtrasMap
import okio.FileSystem
import size.Size

/**
 * The options one image load runs with, taken from its request and the size it resolved to.
 */
class Options(
    @JvmField val context: Context,
    @JvmField val size: Size,
    @JvmField val scale: Scale,
    @JvmField val precision: Precision,
    @JvmField val diskCacheKey: String?,
    @JvmField val fileSystem: FileSystem,
    @JvmField val memoryCachePolicy: CachePolicy,
    @JvmField val diskCachePolicy: CachePolicy,
    @JvmField val networkCachePolicy: CachePolicy,
    @JvmField val extras: ExtrasMap,
)
