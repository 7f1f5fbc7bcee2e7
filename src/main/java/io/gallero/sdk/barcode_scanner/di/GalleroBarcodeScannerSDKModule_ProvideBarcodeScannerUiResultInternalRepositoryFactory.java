/*
 * Builds the result repository for barcode scanner UI results from a set of storages. On each get,
 * the storage set is first taken from storagesProvider and then passed to the module, and the
 * returned repository is null-checked. Neither the set nor the repository is cached here, so every
 * request fetches the set again.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import dagger.internal.Preconditions;

import java.util.Set;

public final class GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory implements Provider<ResultRepository<Object>> {
  private final GalleroBarcodeScannerSDKModule module;

  /**
   * Supplies the set of storages the module combines into one repository; it is consulted on each
   * get.
   */
  private final Provider<Set<ResultStorage<Object>>> storagesProvider;

  public GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory(
      GalleroBarcodeScannerSDKModule module,
      Provider<Set<ResultStorage<Object>>> storagesProvider) {
    this.module = module;
    this.storagesProvider = storagesProvider;
  }

  public static GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory create(
      GalleroBarcodeScannerSDKModule module,
      Provider<Set<ResultStorage<Object>>> storagesProvider) {
    return new GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory(module, storagesProvider);
  }

  /**
   * The storages argument is passed to the module unchanged; an empty set is not rejected here.
   */
  public static ResultRepository<Object> provideBarcodeScannerUiResultInternalRepository(
      GalleroBarcodeScannerSDKModule instance, Set<ResultStorage<Object>> storages) {
    ResultRepository<Object> repository = instance.provideBarcodeScannerUiResultInternalRepository(storages);
    Preconditions.checkNotNull(repository);
    return repository;
  }

  @Override
  public ResultRepository<Object> get() {
    // The storage set is resolved before the module is called, so a failure in storagesProvider
    // stops the repository from being created.
    return provideBarcodeScannerUiResultInternalRepository(module, storagesProvider.get());
  }
}
