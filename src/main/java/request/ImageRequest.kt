/*
 * Groups an image load's settings as read-only, non-null fields set at construction. The nested
 * Defaults holds a second ExtrasMap, apart from the request's own extras.
 */
package request

import android.content.Context
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale
import imaging.ExtrasMap
import okio.FileSystem

/**
 * What an image load asks for: its context, scaling, file system, cache policies and extras, with
 * the defaults its extras fall back on.
 */
class ImageRequest(
    @JvmField val context: Context,
    @JvmField val scale: Scale,
    @JvmField val precision: Precision,
    @JvmField val fileSystem: FileSystem,
    @JvmField val memoryCachePolicy: CachePolicy,
    @JvmField val diskCachePolicy: CachePolicy,
    @JvmField val networkCachePolicy: CachePolicy,
    @JvmField val extras: ExtrasMap,
    @JvmField val defaults: Defaults,
) {
    class Defaults(@JvmField val extras: ExtrasMap)
}
