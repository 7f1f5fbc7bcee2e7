/*
 * Assembles the barcode camera component. A caller gets a Builder from builder(), passes in the
 * modules and the parent SDK UI component through the chained setters, and then calls build(),
 * which hands all four objects to BarcodeCameraComponentImpl. The barcode module and the SDK UI
 * component must be supplied. The view-model factory and dispatchers modules fall back to fresh
 * default instances when they are left unset.
 */
package io.gallero.sdk.ui_v2.barcode.di.components;

import io.gallero.sdk.ui_v2.barcode.di.modules.BarcodeModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.barcode.di.modules.ViewModelFactoryModule;

import dagger.internal.Preconditions;

import java.util.Objects;

import p9.BarcodeCameraComponentImpl;

public final class DaggerBarcodeCameraComponent {
  /**
   * The private constructor stops anyone from creating an instance, so builder() is the only entry
   * point.
   */
  private DaggerBarcodeCameraComponent() {
  }

  public static Builder builder() {
    // The 0 is passed only to reach the public constructor, which ignores it and delegates to the
    // private one.
    return new Builder(0);
  }

  public static final class Builder {
    private BarcodeModule barcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private BarcodeSDKUIComponent barcodeSDKUIComponent;

    public Builder(int ignored) {
      this();
    }

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      // A null module throws at once, not later in build(). Calling a setter again replaces the
      // earlier value.
      this.barcodeModule = Objects.requireNonNull(barcodeModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Objects.requireNonNull(viewModelFactoryModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Objects.requireNonNull(dispatchersModule);
      return this;
    }

    public Builder barcodeSDKUIComponent(BarcodeSDKUIComponent barcodeSDKUIComponent) {
      this.barcodeSDKUIComponent = Objects.requireNonNull(barcodeSDKUIComponent);
      return this;
    }

    /**
     * This throws if either required dependency is still unset. The defaults are filled in before
     * construction, so the impl never receives null.
     */
    public BarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(barcodeSDKUIComponent, BarcodeSDKUIComponent.class);
      return new BarcodeCameraComponentImpl(barcodeModule, viewModelFactoryModule, dispatchersModule, barcodeSDKUIComponent);
    }
  }
}
