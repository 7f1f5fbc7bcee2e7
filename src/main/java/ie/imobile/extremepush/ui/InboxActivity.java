/*
 * Shows the inbox page in a JavaScript-enabled WebView. A tapped inapp link becomes a result
 * intent carrying the link's fields; it is stored in b_2.launchIntent and returned with RESULT_OK,
 * and the activity finishes. Every finish clears PushManager.inboxOpened.
 */
package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.push2.PushManager;

import com.facebook.imagepipeline.nativecode.b_2;

/**
 * The inbox: the stored inbox page in a WebView. A message link ({@code inapp://button?...}) closes
 * it and hands the message back to the activity that opened it.
 */
public class InboxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (!"inapp".equals(uri.getScheme())) {
                    return false;
                }
                Intent result = new Intent().putExtra("new_intent_from_inbox", true).putExtra("badgeRefresh", true);
                // Only parameters present in the link become extras, so a missing one is an absent
                // key rather than a null value.
                for (String key : new String[] {"id", "url", "deeplink", "inapp", "button", "payload"}) {
                    if (uri.getQueryParameter(key) != null) {
                        result.putExtra(key, uri.getQueryParameter(key));
                    }
                }
                String open = uri.getQueryParameter("open");
                // open is an int extra defaulting to 1, the same rule the in-app popup applies.
                result.putExtra("open", open == null ? 1 : Integer.parseInt(open));
                b_2.launchIntent = result;
                setResult(RESULT_OK, result);
                finish();
                return true;
            }
        });
        // When b_2.L gives content, that HTML is loaded with the SHARED_INBOX_URL value as its
        // base. When it gives null, the URL is loaded directly.
        String content = b_2.L(this, "SHARED_INBOX_CONTENT", null);
        if (content != null) {
            webView.loadDataWithBaseURL(b_2.L(this, "SHARED_INBOX_URL", null), content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(b_2.L(this, "SHARED_INBOX_URL", "about:blank"));
        }
        setContentView(webView);
    }

    @Override
    public void finish() {
        // Putting this in finish covers a link tap, the back button and any other finish call
        // alike.
        PushManager.inboxOpened = false;
        super.finish();
    }
}
