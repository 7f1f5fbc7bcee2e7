/*
 * Cache interface that schedules work and looks entries up by cache.CacheKey, while writing and
 * releasing entries use cachekeys.CacheKey.
 */
package cache;

import java.util.Map;

import resource.ResourceData;
import resources.CloseableResource;

/**
 * A file cache of resources, with work scheduled per key. It also stands for Fresco's
 * BufferedDiskCache: an entry is written under a key, then handed to the releaser. A cache that
 * keeps nothing writes nothing and releases nothing.
 */
public interface ResourceCache {
    void scheduleWork(CacheKey key, ResourceData data, Map<?, ?> extras, long delay);

    long getSize();

    CachedResource lookup(CacheKey key);

    boolean contains(CacheKey key);

    void clear();

    /** Takes back an entry once it is written (Fresco's StagingArea). */
    interface Releaser {
        void release(cachekeys.CacheKey key, CloseableResource resource);
    }

    /**
     * The default releaser ignores every entry, matching the empty default of writeEntry, so an
     * implementation keeps nothing unless it overrides both.
     */
    default Releaser getReleaser() {
        return (key, resource) -> {
        };
    }

    default void writeEntry(cachekeys.CacheKey key, CloseableResource resource) {
    }
}
