/*
 * Turns AndroidModule's DownloadManager lookup into a Provider. get calls the static method, which
 * fetches the system service anew each time and rejects null.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.DownloadManager;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesDownloadManagerFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesDownloadManagerFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesDownloadManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesDownloadManagerFactory(module);
  }

  public static DownloadManager providesDownloadManager(AndroidModule instance) {
    DownloadManager manager = instance.providesDownloadManager();
    // Example: on a device without the download service, getSystemService returns null, so this
    // throws NullPointerException.
    Preconditions.checkNotNull(manager);
    return manager;
  }

  @Override
  public DownloadManager get() {
    return providesDownloadManager(module);
  }
}
