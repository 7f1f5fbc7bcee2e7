/*
 * Pairs a lazily made Handler with an Executor. handlerRef.getValue creates the Handler on first
 * use, and both fields are fixed at construction.
 */
package biometric;

import android.os.Handler;

import java.util.concurrent.Executor;

import kotlin.Lazy;

/** androidx.biometric's prompt state as its error path uses it: the UI handler and the client's executor. */
public final class AuthenticationDispatcher {
    public final Lazy<Handler> handlerRef;
    public final Executor executor;

    public AuthenticationDispatcher(Lazy<Handler> handlerRef, Executor executor) {
        this.handlerRef = handlerRef;
        this.executor = executor;
    }
}
