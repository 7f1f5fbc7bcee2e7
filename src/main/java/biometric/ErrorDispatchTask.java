/*
 * When run, writes the error code and message as one warning under the BiometricPrompt tag. For
 * example, code 3 with message "x" logs "Authentication error 3: x".
 */
package biometric;

import android.util.Log;

/** Reports an authentication error on the client's executor (kind 0). */
public final class ErrorDispatchTask implements Runnable {
    private final Object source;
    private final int errorCode;
    private final CharSequence message;
    private final int kind;

    public ErrorDispatchTask(Object source, int errorCode, CharSequence message, int kind) {
        this.source = source;
        this.errorCode = errorCode;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null message appears as the text null through string concatenation.
        Log.w("BiometricPrompt", "Authentication error " + errorCode + ": " + message);
    }
}
