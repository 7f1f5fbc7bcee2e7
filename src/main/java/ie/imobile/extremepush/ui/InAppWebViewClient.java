/*
 * Connects an in-app popup's page to the SDK. Once the page loads, the window is shown a single
 * time over the saved root view, and inapp-scheme links become bus events or dismiss the window.
 */
package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.InAppActionDeliveredEvent;
import ie.imobile.extremepush.api.model.events.WebViewActionButtonClickEvent;
import ie.imobile.extremepush.api.model.events.WebViewRedeemEvent;

import push.BusProvider;
import push.JsBridge;

/**
 * Shows the in-app window once its page has loaded, and turns the page's links into bus events:
 * {@code inapp://button?...}, {@code inapp://redeem?id=...} and {@code inapp://close}.
 */
public class InAppWebViewClient extends WebViewClient {
    private final Activity activity;
    private final InAppWindow popup;
    private final int uiFlags;
    private final Message message;

    public InAppWebViewClient(Activity activity, InAppWindow popup, int uiFlags, Message message) {
        this.activity = activity;
        this.popup = popup;
        this.uiFlags = uiFlags;
        this.message = message;
        // The bridge goes on InAppPopup.webView, not on a parameter, so that field must hold the
        // page's view before construction.
        InAppPopup.webView.addJavascriptInterface(new JsBridge(), "XPushBridge");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        View root = InAppPopup.rootView == null ? null : (View) InAppPopup.rootView.get();
        // onPageFinished may fire again on later loads, and the shown flag keeps the window from
        // being shown twice. A missing root or a finishing activity leaves nothing to anchor to.
        if (popup.shown || root == null || activity.isFinishing()) {
            return;
        }
        popup.shown = true;
        root.setSystemUiVisibility(uiFlags);
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
        // A repeat showing marked by showAgain posts no second delivered event.
        if (!InAppPopup.showAgain) {
            BusProvider.getBus().post(new InAppActionDeliveredEvent(message));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!"inapp".equals(uri.getScheme())) {
            return false;
        }
        // String.valueOf turns a null host into "null", which reaches default and dismisses
        // instead of making the switch throw.
        switch (String.valueOf(uri.getHost())) {
            case "button":
                popup.dismiss();
                String open = uri.getQueryParameter("open");
                BusProvider.getBus().post(new WebViewActionButtonClickEvent(message.id, uri.getQueryParameter("url"),
                        uri.getQueryParameter("deeplink"), uri.getQueryParameter("inapp"), uri.getQueryParameter("button"),
                        open == null ? 1 : Integer.parseInt(open), false, uri.getQueryParameter("payload")));
                break;
            case "redeem":
                BusProvider.getBus().post(new WebViewRedeemEvent(uri.getQueryParameter("id")));
                break;
            default:
                popup.dismiss();
                break;
        }
        return true;
    }
}
