/*
 * Sends again through Disposable.attach, with a new MultiDispatcher around the same
 * RegisterOnServerHandler. The context comes from the handler's weak reference when run.
 */
package app.tasks;

import android.content.Context;

import app.media.MultiDispatcher;
import app.push3.Disposable;
import app.push3.RegisterOnServerHandler;

/**
 * Sends the device registration again with the same reply handler.
 */
public final class DispatchRunnable implements Runnable {
    public final RegisterOnServerHandler handler;
    public final int kind;

    public DispatchRunnable(RegisterOnServerHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = handler.contextRef.get();
        // If the context has been collected, the run does nothing and no further attempt is made.
        if (context != null) {
            Disposable.attach(context, new MultiDispatcher(context, handler));
        }
    }
}
