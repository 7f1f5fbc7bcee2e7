/*
 * Passes the two objects the barcode screens need straight through to the scanner SDK component
 * given at construction. Nothing is cached, so each call reaches that component.
 */
package p9;

import android.content.Context;

import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent;
import io.gallero.sdk.ui_v2.barcode.di.components.BarcodeSDKUIComponent;

/** The barcode screens' component, wired as Dagger wires one: it hands on the SDK graph's objects. */
public final class BarcodeSDKUIComponentImpl implements BarcodeSDKUIComponent {
  private final GalleroBarcodeScannerSDKComponent galleroBarcodeScannerSDKComponent;

  public BarcodeSDKUIComponentImpl(GalleroBarcodeScannerSDKComponent galleroBarcodeScannerSDKComponent) {
    this.galleroBarcodeScannerSDKComponent = galleroBarcodeScannerSDKComponent;
  }

  @Override
  public IBarcodeScannerFactory barcodeScannerFactory() {
    // This runs on every request, including those made through the camera component's
    // method-reference provider.
    return galleroBarcodeScannerSDKComponent.barcodeScannerFactory();
  }

  @Override
  public Context context() {
    return galleroBarcodeScannerSDKComponent.context();
  }
}
