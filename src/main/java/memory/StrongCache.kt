/*
 * The contract of a bitmap cache keyed by MemoryCache.Key: lookup, store, and trimming by memory
 * level.
 */
package memory

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface StrongCache {

    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun trimMemory(level: Int)
}
