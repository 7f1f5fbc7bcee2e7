// Stand-in for the scanner SDK's older scan-and-count view (its own screens count through the
// Compose use cases), named only by the library fragments: it keeps the barcodes counted.
package io.gallero.sdk.barcode.ui;

import io.gallero.sdk.barcode.BarcodeItem;
import io.gallero.sdk.barcode.BarcodeScannerResult;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScanAndCountView {
    public final List<BarcodeItem> counted = new ArrayList<>();

    /** A scan's barcodes join those counted. */
    public static void a(BarcodeScanAndCountView view, BarcodeScannerResult result) {
        view.counted.addAll(result.getBarcodes());
    }

    /** The counted barcodes become the list given. */
    @SuppressWarnings("unchecked")
    public static void e(List<?> barcodes, BarcodeScanAndCountView view) {
        view.counted.clear();
        view.counted.addAll((List<BarcodeItem>) barcodes);
    }
}
