package v5;

import com.facebook.cache.common.CacheKey;

/** Fresco's CacheKey. */
public interface a_2 extends CacheKey {
}
