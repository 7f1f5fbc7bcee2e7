/*
 * The constructor builds one Provider per binding and feeds each the providers of what it needs,
 * so the order of construction follows the dependencies. Every accessor then calls get() on its
 * provider. AndroidModule supplies the Application and Context, and GalleroBarcodeScannerSDKModule
 * supplies everything else. barcodeScannerFactory alone is constructed in place, around the
 * SapManager binding.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.SetFactory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroSdkBarcodeScannerFactory;
import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory;
import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

/**
 * The scanner SDK's component, wired as Dagger wires one: each binding is the module factory that
 * provides it, fed by the factories of what it needs; nothing is scoped, so each call makes anew.
 */
@SuppressWarnings("unchecked")
final class GalleroBarcodeScannerSDKComponentImpl implements GalleroBarcodeScannerSDKComponent {
  /**
   * Source of the Application that AndroidModule was given; most other bindings are fed from it.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SapManager> sapManagerProvider;
  private final Provider<SapProvider> sapProvider;
  private final Provider<IBarcodeDocumentParserFactory> documentParserFactoryProvider;
  /**
   * Typed with Object in Java, which is the Any of the interface's ResultRepository<Any>.
   */
  private final Provider<ResultRepository<Object>> resultRepositoryProvider;
  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;
  private final Provider<PdfImagesExtractor> pdfImagesExtractorProvider;
  private final Provider<SdkComponentProvider> sdkComponentProvider;
  private final Provider<BarcodeFileStorage> barcodeFileStorageProvider;

  GalleroBarcodeScannerSDKComponentImpl(AndroidModule androidModule, GalleroBarcodeScannerSDKModule module) {
    // Created first because nearly every later factory takes applicationProvider as an input.
    applicationProvider = AndroidModule_ProvidesApplicationFactory.create(androidModule);
    contextProvider = AndroidModule_ProvidesContextFactory.create(androidModule);
    sapManagerProvider = GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory.create(module, applicationProvider);
    // SapProvider comes from its own factory rather than from a module method, and is fed the
    // Application.
    sapProvider = SapProvider_Factory.create(applicationProvider);
    documentParserFactoryProvider = GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory.create(module);
    // builder(1, 0) declares one individual provider and no collection providers, so the set holds
    // exactly the one storage added below.
    Provider<Set<ResultStorage<Object>>> storagesProvider = SetFactory.<ResultStorage<Object>>builder(1, 0)
        .addProvider(GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory.create(module))
        .build();
    // The repository receives the whole set of storages, which here has that single member.
    resultRepositoryProvider = GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory.create(module, storagesProvider);
    // A local provider shared by the image file processor and the PDF extractor, the only two
    // bindings that need a FileIOProcessor.
    Provider<FileIOProcessor> fileIOProcessorProvider = GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory.create(module, applicationProvider);
    imageFileIOProcessorProvider = GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory.create(module, fileIOProcessorProvider);
    pdfImagesExtractorProvider = GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory.create(module, fileIOProcessorProvider, applicationProvider);
    // SdkComponentProvider is fed the Context binding, not the Application binding.
    sdkComponentProvider = GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory.create(module, contextProvider);
    barcodeFileStorageProvider = GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory.create(module, applicationProvider);
  }

  /**
   * Returns the Application that AndroidModule holds. GalleroBarcodeScannerSDKInitializer compares
   * it by identity to decide whether to rebuild.
   */
  @Override public Application application() { return applicationProvider.get(); }

  @Override public Context context() { return contextProvider.get(); }

  @Override public SapManager sapManager() { return sapManagerProvider.get(); }

  @Override public SapProvider sapProvider() { return sapProvider.get(); }

  @Override public IBarcodeDocumentParserFactory barcodeDocumentParserFactory() { return documentParserFactoryProvider.get(); }

  /** The recognition engine's factory, made for the licence engine it asks. */
  @Override public IBarcodeScannerFactory barcodeScannerFactory() {
    // Constructs a new GalleroSdkBarcodeScannerFactory on each call instead of going through a
    // provider, and passes it the SapManager that the SapManager binding yields.
    return new GalleroSdkBarcodeScannerFactory(sapManagerProvider.get());
  }

  @Override public ResultRepository<Object> resultRepository() { return resultRepositoryProvider.get(); }

  @Override public ImageFileIOProcessor imageFileIOProcessor() { return imageFileIOProcessorProvider.get(); }

  @Override public PdfImagesExtractor pdfImagesExtractor() { return pdfImagesExtractorProvider.get(); }

  @Override public SdkComponentProvider sdkComponentProvider() { return sdkComponentProvider.get(); }

  @Override public BarcodeFileStorage barcodeFileStorage() { return barcodeFileStorageProvider.get(); }
}
