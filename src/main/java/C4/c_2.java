/*
 * A Runnable that, when it runs, passes the push manager's application context to the monitor's
 * showIfReady.
 */
package C4;

import app.push2.PushManager;

import push.ForegroundMonitor;

/**
 * The foreground monitor's timeout: asks for messages again once the wait is over.
 */
public final class c_2 implements Runnable {
    public final ForegroundMonitor monitor;
    public final int kind;

    public c_2(ForegroundMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The call is skipped while no context reference is held, so the monitor is never handed
        // one from a missing reference.
        if (PushManager.appContextRef != null) {
            monitor.showIfReady(PushManager.appContextRef.get());
        }
    }
}
