/*
 * Passes boundaryClass and handler to BoundaryInterfaceReflectionUtil.castToSuppLibClass and
 * returns its result unchanged.
 */
package qa;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/** androidx.webkit boundary statics: c is castToSuppLibClass. */
public final class a_2 {

    public static Object c(Class boundaryClass, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryClass, handler);
    }
}
