/*
 * A contract for storing and reading bitmaps by key, and for trimming them at a given memory
 * level.
 */
package C3;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

/** Coil StrongMemoryCache: d is set, z is get, b(level) is trimMemory. */
public interface h {
    void d(MemoryCache.Key key, Bitmap bitmap, Map extras);

    b_2 z(MemoryCache.Key key);

    void b(int level);
}
