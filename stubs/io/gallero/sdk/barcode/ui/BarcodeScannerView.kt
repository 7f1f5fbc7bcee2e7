// Stand-in for the scanner SDK's older barcode scanner view (its own screen is the Compose
// BarcodeScannerView), named only by the library fragments: a plain layout.
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.widget.FrameLayout

class BarcodeScannerView(context: Context) : FrameLayout(context)
