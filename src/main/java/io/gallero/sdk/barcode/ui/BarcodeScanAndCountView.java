package io.gallero.sdk.barcode.ui;

/** The scanner SDK's scan-and-count view. */
public class BarcodeScanAndCountView {
}
