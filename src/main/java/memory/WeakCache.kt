/*
 * Accepts a bitmap, with its extras and byte size, under a key.
 */
package memory

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface WeakCache {

    fun store(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
