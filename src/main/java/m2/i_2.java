/*
 * A lazily created singleton that uses double-checked locking. The volatile instance field makes a
 * fully built object visible to other threads. c starts at 3 and nothing here changes it, so b()
 * gives 3 until other code writes c.
 */
package m2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * emoji2 EmojiCompat: a() is get(), b() the load state (0 loading, 1 succeeded, 2 failed, 3 not
 * started). Field a is the lock, b the callbacks waiting for the load, c the state, d the handler
 * that callbacks are posted on.
 */
public final class i_2 {
    private static volatile i_2 instance;

    public final Object a = new ReentrantReadWriteLock();
    public final Collection b = new ArrayList();
    public volatile int c = 3;
    /**
     * The handler is bound to the main looper when the singleton is built, so anything posted to
     * it runs on the main thread.
     */
    public final Handler d = new Handler(Looper.getMainLooper());

    public static i_2 a() {
        if (instance == null) {
            synchronized (i_2.class) {
                if (instance == null) {
                    instance = new i_2();
                }
            }
        }
        return instance;
    }

    public int b() {
        return c;
    }
}
