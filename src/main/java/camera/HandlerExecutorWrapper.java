/*
 * Executor that posts each command to a Handler's looper thread instead of running it on the
 * caller's thread.
 */
package camera;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs commands on a Handler (CameraX's handler executor for camera device calls below API 28). */
public final class HandlerExecutorWrapper implements Executor {
    private final Handler handler;

    public HandlerExecutorWrapper(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Handler.post returns false once the looper is quitting, and throwing here keeps the
        // Executor contract rather than dropping the command silently.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
