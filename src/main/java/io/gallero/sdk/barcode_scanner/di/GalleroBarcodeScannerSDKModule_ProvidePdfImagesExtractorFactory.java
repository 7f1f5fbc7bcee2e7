/*
 * Provides a PdfImagesExtractor that the module builds from a FileIOProcessor and the Application.
 * On each get, both dependencies are fetched from their providers and passed to the module, and
 * the static method rejects a null extractor. Nothing is cached here, so every request resolves
 * both providers again.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.Application;

import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory implements Provider<PdfImagesExtractor> {
  private final GalleroBarcodeScannerSDKModule module;

  /**
   * Supplies the file processor the extractor is given; resolved on each get.
   */
  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  /**
   * Supplies the Application the extractor is given; resolved on each get.
   */
  private final Provider<Application> applicationProvider;

  public GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory(
      GalleroBarcodeScannerSDKModule module, Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.applicationProvider = applicationProvider;
  }

  public static GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory create(
      GalleroBarcodeScannerSDKModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<Application> applicationProvider) {
    return new GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory(module, fileIOProcessorProvider, applicationProvider);
  }

  public static PdfImagesExtractor providePdfImagesExtractor(GalleroBarcodeScannerSDKModule instance,
      FileIOProcessor fileIOProcessor, Application application) {
    // A null extractor throws NullPointerException here.
    PdfImagesExtractor extractor = instance.providePdfImagesExtractor(fileIOProcessor, application);
    Preconditions.checkNotNull(extractor);
    return extractor;
  }

  @Override
  public PdfImagesExtractor get() {
    // Java evaluates arguments left to right, so the FileIOProcessor is obtained before the
    // Application; an exception from the first provider means the second is never called.
    return providePdfImagesExtractor(module, fileIOProcessorProvider.get(), applicationProvider.get());
  }
}
