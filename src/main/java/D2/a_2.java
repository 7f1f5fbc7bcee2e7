/*
 * Links a coroutine Deferred to a k_2. Once the Deferred finishes, its value goes to the k_2's b
 * and its failure goes to d.
 */
package D2;

import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l_2;
import kotlin.Unit;
import kotlinx.coroutines.Deferred;

/** The resolver of a Deferred's future (asListenableFuture): its value, or its failure, completes the future. */
public final class a_2 implements l_2 {
    public final Deferred<?> deferred;
    public final int kind;

    public a_2(Deferred<?> deferred, int kind) {
        this.deferred = deferred;
        this.kind = kind;
    }

    @Override
    public Object e(k_2 completer) {
        // The handler runs at once if the Deferred has already completed, so an outcome that came
        // earlier is not missed.
        deferred.invokeOnCompletion(cause -> {
            // A null cause means normal completion, so getCompleted has a value here. Cancellation
            // arrives as a non-null cause and goes to d.
            if (cause == null) {
                completer.b(deferred.getCompleted());
            } else {
                completer.d(cause);
            }
            return Unit.INSTANCE;
        });
        return deferred;
    }
}
