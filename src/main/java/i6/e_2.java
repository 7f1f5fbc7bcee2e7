/*
 * Fixes the pool's item type to Object; the superclass synchronizes acquire and release.
 */
package i6;

import androidx.core.util.Pools;

/** androidx.core's SynchronizedPool of the given size. */
public final class e_2 extends Pools.SynchronizedPool<Object> {
    public e_2(int maxPoolSize) {
        super(maxPoolSize);
    }
}
