package cache;

/** A resource found in a cache. */
public interface CachedResource {
}
