/*
 * Builds a ListenableFuture through CallbackToFutureAdapter. The resolver receives a k_2 wrapper
 * over the completer, so it can complete the future later.
 */
package T9;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l_2;
import com.google.common.util.concurrent.ListenableFuture;

/** CallbackToFutureAdapter under the shrinker's names: g makes the future that a resolver completes. */
public final class a_2 {
    @SuppressWarnings("unchecked")
    public static <T> ListenableFuture<T> g(l_2 resolver) {
        // The double cast only changes the completer's type parameter. The resolver's return value
        // becomes the future's debug tag.
        return CallbackToFutureAdapter.getFuture(completer ->
                resolver.e(new k_2((CallbackToFutureAdapter.Completer<Object>) (Object) completer)));
    }
}
