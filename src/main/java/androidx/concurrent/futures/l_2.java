/*
 * Single-method interface that a caller implements to receive the completer when the future is
 * created.
 */
package androidx.concurrent.futures;

/** CallbackToFutureAdapter.Resolver under the shrinker's names: e attaches the completer and returns a tag for debugging. */
public interface l_2 {
    Object e(k_2 completer);
}
