/*
 * Runs one of several deferred steps, chosen by kind, against target. Target must be of the type
 * that step casts it to, and a kind with no case does nothing.
 */
package io.gallero.sdk.barcode.ui;

/**
 * One Runnable for several deferred steps (the shrinker merged them into this package); kind picks
 * the step and target must be the type it casts to: 6 clears notifee's work data, 29 follows a
 * camera control's restore.
 */
public final class DeferredStepRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((p3.d_2) target).a.deleteAll();
                return;
            // Kind 29 has no work left, so it returns at once, as any unlisted kind does.
            case 29:
                // A camera control's restored capture session: nothing is left to do once its
                // future completes.
                return;
        }
    }
}
