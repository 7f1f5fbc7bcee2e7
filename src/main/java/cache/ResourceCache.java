package cache;

import java.util.Map;

import resource.ResourceData;

/** A file cache of resources, with work scheduled per key. */
public interface ResourceCache {
    void scheduleWork(CacheKey key, ResourceData data, Map<?, ?> extras, long delay);

    long getSize();

    CachedResource lookup(CacheKey key);

    boolean contains(CacheKey key);

    void clear();
}
