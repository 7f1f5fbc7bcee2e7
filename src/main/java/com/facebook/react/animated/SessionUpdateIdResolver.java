/*
 * Builds a wait that ends once a capture result carries a session update id at or past time. e
 * registers a result check through target and finishes the completer from inside that check.
 */
package com.facebook.react.animated;

import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l_2;

/**
 * A resolver the shrinker merged into this package; of its kinds the fragments make 2, CameraX's
 * wait for a session update: the completer is set once a capture result carries the camera
 * control's session update id time, or a later one.
 */
public final class SessionUpdateIdResolver implements l_2 {
    public final Object target;
    public final int kind;
    public final long time;

    public SessionUpdateIdResolver(Object target, int kind, long time) {
        this.target = target;
        this.kind = kind;
        this.time = time;
    }

    /**
     * The check runs once per result it is handed, and only the first id that qualifies is meant
     * to finish the completer.
     */
    @Override
    public Object e(k_2 completer) {
        ((s.l_2) target).b.b.add(result -> {
            Object tag = result.getRequest().getTag();
            // A tag that isn't a TagBundle, or a bundle without that key, leaves id null, so the
            // result is passed over.
            Object id = tag instanceof TagBundle ? ((TagBundle) tag).getTag("CameraControlSessionUpdateId") : null;
            // Only a Long id counts. With time 5, id 7 completes the wait and returns true; id 4
            // returns false and leaves the completer pending.
            if (id instanceof Long && (Long) id >= time) {
                completer.b(null);
                return true;
            }
            return false;
        });
        // The label carries the awaited time, for example waitForSessionUpdateId:5.
        return "waitForSessionUpdateId:" + time;
    }
}
