/*
 * Decides whether an HTTPS host name is accepted; every accepted host has also passed the
 * platform's default verifier. While SHARED_HOSTNAME_VERIFICATION is on, the host must also be the
 * fixed push domain or one of its subdomains.
 */
package app.push3;

import android.content.Context;

import com.facebook.imagepipeline.nativecode.b_2;

import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/* The restriction to push hosts can be turned off through the SHARED_HOSTNAME_VERIFICATION preference. */
public final class PushHostnameVerifier implements HostnameVerifier {
    public final Context context;
    /**
     * Selects a switch branch in verify, but both branches run the same checks, so every value
     * behaves alike.
     */
    public final int type;

    public PushHostnameVerifier(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        Context context = this.context;
        switch (type) {
            case 0:
                if (!b_2.getBoolean(context, "SHARED_HOSTNAME_VERIFICATION", true)) {
                    return defaultVerify(host, session);
                }
                if (host != null) {
                    // Lower-casing with Locale.US makes the match case-insensitive without
                    // locale-specific letter rules. The leading dot in the suffix test lets a
                    // subdomain such as api.<domain> pass, while a name that only ends in the same
                    // letters without the dot does not.
                    String lowerCase = host.toLowerCase(Locale.US);
                    if (lowerCase.equals("xtremepush.com") || lowerCase.endsWith(".xtremepush.com")) {
                        return defaultVerify(host, session);
                    }
                }
                // A null host, or any other domain, is rejected before the certificate is checked.
                return false;
            default:
                if (!b_2.getBoolean(context, "SHARED_HOSTNAME_VERIFICATION", true)) {
                    return defaultVerify(host, session);
                }
                if (host != null) {
                    String lowerCase = host.toLowerCase(Locale.US);
                    if (lowerCase.equals("xtremepush.com") || lowerCase.endsWith(".xtremepush.com")) {
                        return defaultVerify(host, session);
                    }
                }
                return false;
        }
    }

    private static boolean defaultVerify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
