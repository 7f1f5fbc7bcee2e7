/*
 * Turns onResponse2 and onFailure2 into overridable onResponse and onFailure, which by default
 * only write a debug line with the kind and body, plus the status code on failure.
 */
package app.callbacks;

import app.push3.ResponseCallback;

import push.Logger2;

/**
 * A push server reply handler; by default it logs the reply. Subclasses handle either the raw
 * callbacks or onResponse/onFailure.
 */
public class BaseCallback implements ResponseCallback {
    /**
     * Only appears in the log lines; it changes nothing about how a reply is handled.
     */
    public final int kind;

    public BaseCallback(int kind) {
        this.kind = kind;
    }

    public void onResponse(int statusCode, String content) {
        Logger2.logDebug("BaseCallback", "Reply " + kind + ": " + content);
    }

    public void onFailure(int statusCode, String content, Throwable throwable) {
        Logger2.logDebug("BaseCallback", "Request " + kind + " failed with " + statusCode + ": " + content);
    }

    @Override
    public void onResponse2(int statusCode, String responseString) {
        // A subclass that overrides onResponse2 itself skips onResponse and its logging; the same
        // holds for onFailure2.
        onResponse(statusCode, responseString);
    }

    @Override
    public void onFailure2(int statusCode, String responseString, Throwable throwable) {
        onFailure(statusCode, responseString, throwable);
    }
}
