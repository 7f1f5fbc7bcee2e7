/*
 * Holds a LocalBroadcastManager in a and an m4.c_2 in b, both fixed at construction. The static e
 * is a mutable slot that nothing in this class assigns.
 */
package b5;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A Facebook SDK manager (the kind AccessTokenManager is): it announces changes through a
 * LocalBroadcastManager and keeps what it manages in a cache. e holds the single instance.
 */
public final class o_2 {
    public static o_2 e;

    public final LocalBroadcastManager a;
    public final m4.c_2 b;

    public o_2(LocalBroadcastManager broadcastManager, m4.c_2 cache) {
        a = broadcastManager;
        b = cache;
    }
}
