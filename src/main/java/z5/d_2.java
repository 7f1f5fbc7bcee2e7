/*
 * An executor tied to a handler's thread. b is a plain public static, null until assigned.
 */
package z5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Fresco's UiThreadImmediateExecutorService: b is the shared one; a task runs at once on the
 * handler's thread, else it is posted there.
 */
public final class d_2 implements Executor {
    public static d_2 b;

    private final Handler handler;

    public d_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // When execute is already called on the handler's looper thread, the task runs inline
        // before execute returns. From any other thread it is queued, and execute returns at once.
        if (Looper.myLooper() == handler.getLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
