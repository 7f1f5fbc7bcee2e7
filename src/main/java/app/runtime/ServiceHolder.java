/*
 * Abstract base implementing H9.i_2 whose subclasses all share one i6.e_2 pool, created when the
 * class is initialized.
 */
package app.runtime;

public abstract class ServiceHolder implements H9.i_2 {
    public static final i6.e_2 pool = new i6.e_2(5);
}
