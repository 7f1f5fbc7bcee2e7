// Stand-in for a lambda of the scanner SDK's React Native view (GalleroBarcodeScannerView.
// initBarcodeScannerView), under the compiler's name, named only by the library fragments.
package io.gallero.barcodesdk.plugin.reactnative.components.barcode_scanner_view;

import android.view.ViewGroup;

import io.gallero.sdk.barcode.ui.BarcodeScannerView;

public class GalleroBarcodeScannerView$initBarcodeScannerView$1$1$2 {
    /** The lambda body the shrinker named a: the scanner view, once made, fills the React Native view. */
    public static void a(BarcodeScannerView scannerView, GalleroBarcodeScannerView view) {
        view.addView(scannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
