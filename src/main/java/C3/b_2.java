package C3;

/** Coil MemoryCache.Value as a strong cache returns it; only the type is used. */
public class b_2 {
}
