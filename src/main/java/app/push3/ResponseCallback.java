/*
 * Reports a request's outcome: either a reply with its status and body, or a failure with status,
 * body and cause.
 */
package app.push3;

public interface ResponseCallback {

    void onResponse2(int statusCode, String responseString);

    void onFailure2(int statusCode, String responseString, Throwable throwable);
}
