/*
 * Holds either a ContentInfo in a or another object in b, depending on which constructor was used;
 * the other field is null. f casts b to a two-argument function and calls it with the value and
 * continuation.
 */
package b3;

import android.view.ContentInfo;

/**
 * ContentInfoCompat.Compat31Impl: a is the platform ContentInfo it wraps. For GeocodeTask it holds
 * b instead, the GeoLocationService the looked-up country is stored through; for FlowContinuation,
 * the suspending step f runs (a suspend function of one argument).
 */
public final class h {
    public final ContentInfo a;
    public final Object b;

    public h(ContentInfo contentInfo) {
        a = contentInfo;
        b = null;
    }

    public h(Object b) {
        a = null;
        this.b = b;
    }

    @SuppressWarnings("unchecked")
    public Object f(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return ((kotlin.jvm.functions.Function2<Object, Object, Object>) b).invoke(value, continuation);
    }
}
