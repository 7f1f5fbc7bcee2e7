/*
 * Runs every Runnable in the manager's outbound queue, one after another on the calling thread,
 * until poll returns null. It does nothing unless the manager's registrationPending flag is set.
 */
package app.queue;

import app.push3.ConnectionManager;

/**
 * Drains the connection manager's outbound queue on its worker thread, sending each request.
 * Nothing goes out while the device is not registered: registration drains the queue again.
 */
public final class QueueRunnable implements Runnable {
    public final ConnectionManager manager;
    public final int kind;

    public QueueRunnable(ConnectionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!manager.registrationPending) {
            return;
        }
        Object task;
        // Tasks queued during the drain are picked up by the same loop.
        while ((task = manager.outboundQueue.poll()) != null) {
            ((Runnable) task).run();
        }
    }
}
