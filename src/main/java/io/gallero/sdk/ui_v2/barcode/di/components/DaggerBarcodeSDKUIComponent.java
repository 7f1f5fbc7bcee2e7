/*
 * Assembles the barcode SDK UI component from one required dependency, the scanner SDK component.
 * That component is given to the Builder and passed unchanged to BarcodeSDKUIComponentImpl.
 */
package io.gallero.sdk.ui_v2.barcode.di.components;

import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent;

import dagger.internal.Preconditions;

import java.util.Objects;

import p9.BarcodeSDKUIComponentImpl;

public final class DaggerBarcodeSDKUIComponent {
  private DaggerBarcodeSDKUIComponent() {
  }

  public static Builder builder() {
    return new Builder(0);
  }

  public static final class Builder {
    private GalleroBarcodeScannerSDKComponent galleroBarcodeScannerSDKComponent;

    public Builder(int ignored) {
      this();
    }

    private Builder() {
    }

    public Builder galleroBarcodeScannerSDKComponent(
        GalleroBarcodeScannerSDKComponent galleroBarcodeScannerSDKComponent) {
      // Null is rejected here, so a failed build() can only mean that this setter was never
      // called.
      this.galleroBarcodeScannerSDKComponent = Objects.requireNonNull(galleroBarcodeScannerSDKComponent);
      return this;
    }

    public BarcodeSDKUIComponent build() {
      // This fails with an exception naming the component class when the setter was skipped.
      Preconditions.checkBuilderRequirement(galleroBarcodeScannerSDKComponent, GalleroBarcodeScannerSDKComponent.class);
      return new BarcodeSDKUIComponentImpl(galleroBarcodeScannerSDKComponent);
    }
  }
}
