/*
 * Subclasses implement g and e. The static a tests only the lowest status bit, so 1 and 3 give
 * true and 2 gives false.
 */
package com.facebook.imagepipeline.producers;

/** Fresco's BaseConsumer: a is isLast, g is onNewResult, e is onFailure. */
public abstract class c_2 {
    /** Bit 1 of the status marks the last result. */
    public static boolean a(int status) {
        return (status & 1) == 1;
    }

    public abstract void g(int status, Object result);

    public abstract void e(Throwable t);
}
