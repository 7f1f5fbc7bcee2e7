/*
 * Holds two shared static stores: an untyped concurrent map and four slots.
 */
package app.support;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheRegistry {

    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
    public static final S.d_2[] slots = new S.d_2[4];
}
