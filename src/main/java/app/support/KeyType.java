/*
 * Compares and hashes by the tag string alone, so instances built from equal tags match as map
 * keys.
 */
package app.support;

/** What a CacheKey is registered for; two are equal when their tags are. */
public final class KeyType {
    public final String tag;

    public KeyType(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof KeyType && tag.equals(((KeyType) obj).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }
}
