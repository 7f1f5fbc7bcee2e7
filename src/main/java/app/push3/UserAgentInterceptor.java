/*
 * Sets the User-Agent header of each outgoing OkHttp request to the string given at construction,
 * replacing any earlier value, and passes the request on down the chain.
 */
package app.push3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.media.MultiDispatcher;
import push.Logger2;

public final class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request.Builder builder = chain.request().newBuilder();
            builder.header("User-Agent", this.userAgent);
            return chain.proceed(builder.build());
        } catch (Exception e) {
            // Any failure also sets MultiDispatcher.retryOnFailure. Exceptions that are not
            // IOExceptions are wrapped, because intercept may only throw IOException.
            MultiDispatcher.retryOnFailure = true;
            if (e instanceof IOException) {
                Logger2.logDebug("x", e.toString());
                throw e;
            }
            throw new IOException(e);
        }
    }
}
