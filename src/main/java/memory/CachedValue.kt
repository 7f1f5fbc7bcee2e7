package memory

typealias CachedValue = coil.memory.MemoryCache.Value
