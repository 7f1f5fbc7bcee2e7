// Stand-in for the scanner SDK's React Native view (GalleroBarcodeScannerView), named only by the
// library fragments: the layout that holds the older barcode scanner view.
package io.gallero.barcodesdk.plugin.reactnative.components.barcode_scanner_view

import android.content.Context
import android.widget.FrameLayout

class GalleroBarcodeScannerView(context: Context) : FrameLayout(context)
