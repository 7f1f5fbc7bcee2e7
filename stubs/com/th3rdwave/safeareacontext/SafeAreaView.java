// Stand-in for react-native-safe-area-context (a React Native module, native code not part of this build).
package com.th3rdwave.safeareacontext;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.t_2;

/** react-native-safe-area-context's SafeAreaView, with the lambda body the shrinker named b. */
public class SafeAreaView {
    /** Marks the layout done and wakes the thread that waits for it. */
    public static void b(ReentrantLock lock, t_2 done, Condition condition) {
        lock.lock();
        try {
            if (!done.a) {
                done.a = true;
                condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }
}
