/*
 * Interface through which a cache hands off delayed work for each key.
 */
package cachework;

import java.util.Map;

import cache.CacheKey;
import resource.ResourceData;

/** Does a cache's scheduled work. */
public interface CacheWorker {
    void scheduleWork(CacheKey key, ResourceData data, Map<?, ?> extras, long delay);
}
