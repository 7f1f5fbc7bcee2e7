package cachekeys

/** Fresco's CacheKey: the key of an entry in a disk cache. */
interface CacheKey
