/*
 * Binds one method to one target and invokes it reflectively with the event.
 */
package p8;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One subscriber method of one registered object.
 */
public final class e_2 {
    public final Object a;
    public final Method b;
    /** Still registered: cleared on unregister so queued events are no longer delivered. */
    public boolean d = true;

    public e_2(Object target, Method method) {
        a = target;
        b = method;
        // The method is made accessible up front so private subscribers can be called, which is
        // why IllegalAccessException is treated as impossible.
        method.setAccessible(true);
    }

    public void a(Object event) throws InvocationTargetException {
        try {
            b.invoke(a, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        // The target is compared by reference, so two equal but distinct objects keep separate
        // handlers. hashCode uses identityHashCode to agree with that.
        return other instanceof e_2 && ((e_2) other).a == a && ((e_2) other).b.equals(b);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(a) + b.hashCode();
    }
}
