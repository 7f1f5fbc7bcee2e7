/*
 * Exposes the application's Resources through a Provider. get delegates to the static method,
 * which reads them from the module on every call and rejects null.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.content.res.Resources;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesResourcesFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesResourcesFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesResourcesFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesResourcesFactory(module);
  }

  public static Resources providesResources(AndroidModule instance) {
    Resources resources = instance.providesResources();
    // Throws NullPointerException if the application returns no Resources.
    Preconditions.checkNotNull(resources);
    return resources;
  }

  @Override
  public Resources get() {
    return providesResources(module);
  }
}
