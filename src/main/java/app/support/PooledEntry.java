/*
 * Links a payload to its owning CacheKey and to a next entry, reusing instances from a shared
 * static pool when it holds any.
 */
package app.support;

import java.util.ArrayList;

public final class PooledEntry {

    public static final ArrayList pool = new ArrayList();
    public CacheKey owner;

    public PooledEntry next;
    public Object payload;

    // Reuses a pooled instance when one is available
    public static PooledEntry obtain(CacheKey cacheKey, Object obj) {
        // Takes the last pooled entry under the pool's lock, which avoids shifting the list, and
        // resets next to null. An empty pool yields a new entry whose next is already null.
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            if (size > 0) {
                PooledEntry pooledEntry = (PooledEntry) arrayList.remove(size - 1);
                pooledEntry.payload = obj;
                pooledEntry.owner = cacheKey;
                pooledEntry.next = null;
                return pooledEntry;
            }
        }
        PooledEntry pooledEntry2 = new PooledEntry();
        pooledEntry2.payload = obj;
        pooledEntry2.owner = cacheKey;
        return pooledEntry2;
    }
}
