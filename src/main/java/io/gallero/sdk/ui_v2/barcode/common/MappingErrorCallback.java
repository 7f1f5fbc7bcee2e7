/*
 * Bridges the mapping error callback to a suspended coroutine: onError resumes the stored
 * continuation after passing an IllegalStateException through R3.g_2.f.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback;

/**
 * Resumes the waiting continuation with a failure when barcode mapping fails.
 */
public final class MappingErrorCallback implements BarcodeMappingErrorCallback {
    public final kotlinx.coroutines.CancellableContinuation $continuation;

    public MappingErrorCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.$continuation = continuation;
    }

    @Override
    public final void onError() {
        // The message is fixed, so a caller cannot tell one mapping failure from another by its
        // text.
        this.$continuation.resumeWith(R3.g_2.f(new IllegalStateException("Mapping failed")));
    }
}
