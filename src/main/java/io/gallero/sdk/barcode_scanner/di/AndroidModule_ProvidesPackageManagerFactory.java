/*
 * Adapts AndroidModule's PackageManager method to the Provider interface. Each get delegates to
 * the static method, which queries the module again and null-checks the result.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesPackageManagerFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesPackageManagerFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesPackageManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesPackageManagerFactory(module);
  }

  public static PackageManager providesPackageManager(AndroidModule instance) {
    PackageManager manager = instance.providesPackageManager();
    // A null PackageManager from the application throws NullPointerException here.
    Preconditions.checkNotNull(manager);
    return manager;
  }

  @Override
  public PackageManager get() {
    return providesPackageManager(module);
  }
}
