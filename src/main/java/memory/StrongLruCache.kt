/*
 * Each entry counts its byte size against maxSize.
 */
package memory

import android.util.LruCache
import app.media.MultiDispatcher
import coil.memory.MemoryCache

/**
 * The LRU of a strong memory cache, sized in bytes. A bitmap that leaves it is handed to the
 * owner's weak cache.
 */
class StrongLruCache(maxSize: Int, @JvmField val owner: MultiDispatcher) : LruCache<MemoryCache.Key, InternalValue>(maxSize) {

    /**
     * Because the size is in bytes, maxSize is a byte budget, not an entry count.
     */
    override fun sizeOf(key: MemoryCache.Key, value: InternalValue): Int = value.size

    /**
     * LruCache calls this on eviction, removal and replacement alike, so a replaced bitmap also
     * moves to the weak cache. owner.primary must be a WeakCache, or the cast throws.
     */
    override fun entryRemoved(evicted: Boolean, key: MemoryCache.Key, oldValue: InternalValue, newValue: InternalValue?) {
        (owner.primary as WeakCache).store(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }
}
