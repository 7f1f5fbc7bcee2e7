/*
 * A Runnable that walks a captured callback list and reports either initialization or the stored
 * failure to every callback.
 */
package D7;

import java.util.List;

/** Tells each waiting emoji callback the load result: state 1 is success, any other a failure. */
public final class c_2 implements Runnable {
    public final List a;
    public final int b;
    public final Throwable c;

    public c_2(List callbacks, int state, Throwable throwable) {
        a = callbacks;
        b = state;
        c = throwable;
    }

    @Override
    public void run() {
        // Every element must be an x1.f_2, or the cast throws ClassCastException partway through
        // the list.
        for (Object callback : a) {
            // All callbacks get the same outcome, and c is passed on as given, even when it is
            // null.
            if (b == 1) {
                ((x1.f_2) callback).onInitialized();
            } else {
                ((x1.f_2) callback).onFailed(c);
            }
        }
    }
}
