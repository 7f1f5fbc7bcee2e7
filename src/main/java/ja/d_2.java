/*
 * A dispatcher singleton that hands every block to Dispatchers.getIO(), so the work runs on the IO
 * pool.
 */
package ja;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines' IO dispatcher (DefaultIoScheduler): c is the one there is. */
public final class d_2 extends CoroutineDispatcher {
    public static final d_2 c = new d_2();

    /**
     * The constructor is private, so c stays the only instance.
     */
    private d_2() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getIO().dispatch(context, block);
    }
}
