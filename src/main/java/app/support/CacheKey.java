/*
 * Wraps a key object and its KeyType for use as a map key, with a volatile alive flag that starts
 * true.
 */
package app.support;

public final class CacheKey {

    public final Object key;
    public final KeyType keyType;
    public volatile boolean alive;

    public CacheKey(Object key, KeyType keyType) {
        this.key = key;
        this.keyType = keyType;
        this.alive = true;
    }

    @Override
    public final boolean equals(Object obj) {
        // The key is matched by identity, not equals, while the type uses equals.
        return (obj instanceof CacheKey) && this.key == ((CacheKey) obj).key && this.keyType.equals(((CacheKey) obj).keyType);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() + this.keyType.tag.hashCode();
    }
}
