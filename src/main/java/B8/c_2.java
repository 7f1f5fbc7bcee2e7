/*
 * A one-method contract that folds an option's value into a digest alongside the key bytes.
 */
package B8;

import java.security.MessageDigest;

/**
 * Glide's Option.CacheKeyUpdater: c(..) is update(keyBytes, value, digest), which adds an option's
 * value to a cache key.
 */
public interface c_2 {
    void c(byte[] keyBytes, Object value, MessageDigest digest);
}
