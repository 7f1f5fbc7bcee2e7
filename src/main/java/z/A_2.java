/*
 * Interface to the WebView provider's support-library boundary. It gives the statics and converter
 * boundary objects, a provider boundary object per WebView through k, and a string array through
 * n.
 */
package z;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** androidx.webkit WebViewProviderFactory: k is createWebView, n is getSupportedFeatures. */
public interface A_2 {
    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    WebViewProviderBoundaryInterface k(WebView webView);

    String[] n();
}
