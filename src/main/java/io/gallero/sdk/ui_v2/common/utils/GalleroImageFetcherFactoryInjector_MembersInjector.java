/*
 * Sets the imageFetcherFactory field of a GalleroImageFetcherFactoryInjector for Dagger. Each
 * injectMembers call takes a new value from the provider and writes it through the static
 * injectImageFetcherFactory, which can also be called directly with a factory already in hand.
 */
package io.gallero.sdk.ui_v2.common.utils;

import coil.fetch.Fetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleroImageFetcherFactoryInjector_MembersInjector implements MembersInjector {
    private final Provider imageFetcherFactoryProvider;

    public GalleroImageFetcherFactoryInjector_MembersInjector(Provider imageFetcherFactoryProvider) {
        this.imageFetcherFactoryProvider = imageFetcherFactoryProvider;
    }

    public static MembersInjector create(Provider imageFetcherFactoryProvider) {
        return new GalleroImageFetcherFactoryInjector_MembersInjector(imageFetcherFactoryProvider);
    }

    public static void injectImageFetcherFactory(GalleroImageFetcherFactoryInjector galleroImageFetcherFactoryInjector, Fetcher.Factory imageFetcherFactory) {
        galleroImageFetcherFactoryInjector.imageFetcherFactory = imageFetcherFactory;
    }

    public void injectMembers(Object instance) {
        // A non-GalleroImageFetcherFactoryInjector argument fails with ClassCastException.
        injectMembers((GalleroImageFetcherFactoryInjector) instance);
    }

    public void injectMembers(GalleroImageFetcherFactoryInjector galleroImageFetcherFactoryInjector) {
        // The provider's result is cast to Fetcher.Factory; a value of another type throws
        // ClassCastException before the field is written.
        Object factory = this.imageFetcherFactoryProvider.get();
        injectImageFetcherFactory(galleroImageFetcherFactoryInjector, (Fetcher.Factory) factory);
    }
}
