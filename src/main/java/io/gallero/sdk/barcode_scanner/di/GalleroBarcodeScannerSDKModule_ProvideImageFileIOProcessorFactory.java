/*
 * Provides an ImageFileIOProcessor built by the module on top of a FileIOProcessor. Each get first
 * pulls a FileIOProcessor from fileIOProcessorProvider, which may itself call the module through
 * its own factory, then passes it to the module and null-checks the result. The two steps run in
 * that order on every request, and no instance is cached.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory implements Provider<ImageFileIOProcessor> {
  private final GalleroBarcodeScannerSDKModule module;

  /**
   * Upstream provider; its result becomes the base processor for the image processor.
   */
  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory(
      GalleroBarcodeScannerSDKModule module, Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  public static GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory create(
      GalleroBarcodeScannerSDKModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory(module, fileIOProcessorProvider);
  }

  public static ImageFileIOProcessor provideImageFileIOProcessor(
      GalleroBarcodeScannerSDKModule instance, FileIOProcessor fileIOProcessor) {
    // Throws NullPointerException if the module returns null for the given base processor.
    ImageFileIOProcessor imageFileIOProcessor = instance.provideImageFileIOProcessor(fileIOProcessor);
    Preconditions.checkNotNull(imageFileIOProcessor);
    return imageFileIOProcessor;
  }

  @Override
  public ImageFileIOProcessor get() {
    return provideImageFileIOProcessor(module, fileIOProcessorProvider.get());
  }
}
