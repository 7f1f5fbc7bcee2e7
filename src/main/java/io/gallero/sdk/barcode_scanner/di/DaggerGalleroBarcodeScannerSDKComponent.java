/*
 * Builds the SDK component: callers take a Builder from builder(), supply both modules, then call
 * build. The setters reject null at once, and build rejects any module that was never set, then
 * hands both modules to GalleroBarcodeScannerSDKComponentImpl.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Preconditions;

public final class DaggerGalleroBarcodeScannerSDKComponent {
  /**
   * Private, so instances come only through builder().
   */
  private DaggerGalleroBarcodeScannerSDKComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule;

    private AndroidModule androidModule;

    private Builder() {
    }

    public Builder galleroBarcodeScannerSDKModule(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule) {
      Preconditions.checkNotNull(galleroBarcodeScannerSDKModule);
      this.galleroBarcodeScannerSDKModule = galleroBarcodeScannerSDKModule;
      return this;
    }

    /**
     * Calling a setter again replaces the module stored before.
     */
    public Builder androidModule(AndroidModule androidModule) {
      Preconditions.checkNotNull(androidModule);
      this.androidModule = androidModule;
      return this;
    }

    /**
     * Example: builder().androidModule(m).build() passes the first check, then throws
     * IllegalStateException naming GalleroBarcodeScannerSDKModule because that module was never
     * set.
     */
    public GalleroBarcodeScannerSDKComponent build() {
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      Preconditions.checkBuilderRequirement(galleroBarcodeScannerSDKModule, GalleroBarcodeScannerSDKModule.class);
      return new GalleroBarcodeScannerSDKComponentImpl(androidModule, galleroBarcodeScannerSDKModule);
    }
  }
}
