package S;

/** The search state that CacheRegistry pools; only the type is used. */
public final class d_2 {
}
