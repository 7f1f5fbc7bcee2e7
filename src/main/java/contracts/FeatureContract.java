/*
 * Lets callers ask any implementing object for its identifying key string.
 */
package contracts;

/** Something identified by a key. */
public interface FeatureContract {
    String getKey();
}
