/*
 * Keeps one static OkHttpClient and posts JSON through it. configure builds the client with a host
 * check, a user agent and a public key check. post builds a keyless client on first use if
 * configure hasn't run, adds the app key and device id to each body, and enqueues the call so the
 * reply reaches the callback. baseUrl picks the server, preferring the system property.
 */
package app.push3;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.media.MultiDispatcher;

import com.facebook.imagepipeline.nativecode.b_2;

import java.math.BigInteger;
import java.security.cert.Certificate;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import push.Logger2;

/**
 * Holds the push SDK's HTTP client and sends its JSON requests to the push server. The server's
 * address is the stored server_url, unless the system property {@code push.server.url} names
 * another one (the stand-in server on this machine, for runs and tests).
 */
public final class Disposable {
    public static final String SERVER_PROPERTY = "push.server.url";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared by all requests; configure replaces it, and only post reads it.
     */
    private static OkHttpClient client;

    private Disposable() {
    }

    /** Builds the client: the push hosts only, the SDK's user agent, and the pinned public keys. */
    public static void configure(Context context, Set<String> publicKeys) {
        Context appContext = context.getApplicationContext();
        // The keys are copied, so later changes to the caller's set don't affect the check, and
        // null gives an empty set.
        Set<String> keys = publicKeys == null ? new HashSet<>() : new HashSet<>(publicKeys);
        client = new OkHttpClient.Builder()
                .hostnameVerifier(new PushHostnameVerifier(appContext, 0))
                .addNetworkInterceptor(new UserAgentInterceptor("Android " + Build.VERSION.RELEASE + "; " + Build.MODEL))
                .addNetworkInterceptor(chain -> {
                    Handshake handshake = chain.connection() == null ? null : chain.connection().handshake();
                    // An empty key set turns the check off; otherwise the request proceeds only if
                    // some peer certificate's key is in the set, else it fails with
                    // SSLPeerUnverifiedException.
                    if (handshake != null && !keys.isEmpty() && !pinned(handshake, keys)) {
                        throw new SSLPeerUnverifiedException("Public key not pinned");
                    }
                    return chain.proceed(chain.request());
                })
                .build();
    }

    private static boolean pinned(Handshake handshake, Set<String> keys) {
        for (Certificate certificate : handshake.peerCertificates()) {
            // The encoded key becomes uppercase hex padded to two digits per byte, so leading
            // zeros survive: bytes 01 AB give the format %04X and the string "01AB".
            String hex = String.format("%0" + (certificate.getPublicKey().getEncoded().length * 2) + "X",
                    new BigInteger(1, certificate.getPublicKey().getEncoded()));
            if (keys.contains(hex)) {
                return true;
            }
        }
        return false;
    }

    public static String baseUrl(Context context) {
        String url = System.getProperty(SERVER_PROPERTY);
        // A set system property always wins over the stored server URL.
        return url != null ? url : b_2.getServerUrl(context);
    }

    /** Sends the device registration; the reply goes to the callback. */
    public static void attach(Context context, MultiDispatcher callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("device_os", Build.VERSION.RELEASE);
            body.put("device_id", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            body.put("name", Build.BRAND);
            body.put("timezone", TimeZone.getDefault().getID());
            body.put("language", Locale.getDefault().getLanguage());
            body.put("token", b_2.L(context, "registration_iid", ""));
        } catch (JSONException e) {
            // A failed put is logged, and the body is still sent with whatever fields were already
            // set.
            Logger2.logException("Disposable", e);
        }
        post(context, "/device/register", body, callback);
    }

    /**
     * Posts a body to a path of the push server, with the app key and the device id, and hands the
     * reply to the callback.
     */
    public static void post(Context context, String path, JSONObject body, MultiDispatcher callback) {
        if (client == null) {
            // Builds a client with no keys when configure hasn't been called yet.
            configure(context, null);
        }
        try {
            // The caller's JSONObject itself gains appkey and id, overwriting any fields of those
            // names.
            body.put("appkey", b_2.L(context, "server_app_key", ""));
            body.put("id", b_2.getDeviceId(context));
        } catch (JSONException e) {
            Logger2.logException("Disposable", e);
        }
        // Base and path are joined by plain concatenation, with no slash added or removed.
        Request request = new Request.Builder().url(baseUrl(context) + path)
                .post(RequestBody.create(body.toString(), JSON)).build();
        // enqueue returns at once, and the callback gets the reply or the failure on OkHttp's
        // thread.
        client.newCall(request).enqueue(callback);
    }
}
