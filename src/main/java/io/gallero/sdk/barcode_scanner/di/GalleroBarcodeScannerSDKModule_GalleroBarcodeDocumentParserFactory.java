/*
 * Supplies the barcode document parser factory from GalleroBarcodeScannerSDKModule as a typed
 * Provider. get calls the static method, which asks the module on every request and rejects null.
 * The factory keeps no instance of its own, so any reuse of the returned object is up to the
 * module.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory implements Provider<IBarcodeDocumentParserFactory> {
  private final GalleroBarcodeScannerSDKModule module;

  public GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory(
      GalleroBarcodeScannerSDKModule module) {
    this.module = module;
  }

  public static GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory create(
      GalleroBarcodeScannerSDKModule module) {
    return new GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory(module);
  }

  /**
   * Static entry point for callers that hold only the module; a null factory throws
   * NullPointerException.
   */
  public static IBarcodeDocumentParserFactory galleroBarcodeDocumentParser(
      GalleroBarcodeScannerSDKModule instance) {
    IBarcodeDocumentParserFactory factory = instance.galleroBarcodeDocumentParser();
    Preconditions.checkNotNull(factory);
    return factory;
  }

  @Override
  public IBarcodeDocumentParserFactory get() {
    return galleroBarcodeDocumentParser(module);
  }
}
