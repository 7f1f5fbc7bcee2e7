/*
 * A Function0 whose single shared instance returns null on every call.
 */
package io.gallero.sdk.ui_v2.common.camera;

public final class NullSupplier implements kotlin.jvm.functions.Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
