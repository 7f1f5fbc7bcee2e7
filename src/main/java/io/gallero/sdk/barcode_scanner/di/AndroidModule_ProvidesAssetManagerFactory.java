/*
 * Exposes the application's AssetManager through a Provider. get delegates to the static method,
 * which asks the module on every call and rejects a null result.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.content.res.AssetManager;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesAssetManagerFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesAssetManagerFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesAssetManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesAssetManagerFactory(module);
  }

  public static AssetManager providesAssetManager(AndroidModule instance) {
    AssetManager manager = instance.providesAssetManager();
    // A null AssetManager throws NullPointerException here rather than failing later at the point
    // of use.
    Preconditions.checkNotNull(manager);
    return manager;
  }

  @Override
  public AssetManager get() {
    return providesAssetManager(module);
  }
}
