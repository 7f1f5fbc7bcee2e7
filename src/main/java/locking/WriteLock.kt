/*
 * Pairs a ReentrantLock with a plain int counter; nothing in this class changes the counter.
 */
package locking

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A lock for writing one cache key, with the count of threads waiting for it.
 */
class WriteLock {

    @JvmField
    val lock: Lock = ReentrantLock()

    @JvmField
    var interestedThreads: Int = 0
}
