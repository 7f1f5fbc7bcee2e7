package io.gallero.sdk.ui_v2.common.utils;

/**
 * Fills imageFetcherFactory from the provider.
 */
public final class GalleroImageFetcherFactoryInjector_MembersInjector implements Q8.a_2 {
    private final R8.b_2 imageFetcherFactoryProvider;

    public GalleroImageFetcherFactoryInjector_MembersInjector(R8.b_2 imageFetcherFactoryProvider) {
        this.imageFetcherFactoryProvider = imageFetcherFactoryProvider;
    }

    public static Q8.a_2 create(R8.b_2 imageFetcherFactoryProvider) {
        return new GalleroImageFetcherFactoryInjector_MembersInjector(imageFetcherFactoryProvider);
    }

    /**
     * Writes the field directly, so a later call replaces an earlier factory.
     */
    public static void injectImageFetcherFactory(GalleroImageFetcherFactoryInjector galleroImageFetcherFactoryInjector, y3.f_2 imageFetcherFactory) {
        galleroImageFetcherFactoryInjector.imageFetcherFactory = imageFetcherFactory;
    }

    public void injectMembers(Object instance) {
        // A non-GalleroImageFetcherFactoryInjector argument fails with ClassCastException.
        injectMembers((GalleroImageFetcherFactoryInjector) instance);
    }

    public void injectMembers(GalleroImageFetcherFactoryInjector galleroImageFetcherFactoryInjector) {
        // get() is called on every injection, so whether instances share a factory depends on the
        // provider.
        Object factory = this.imageFetcherFactoryProvider.get();
        injectImageFetcherFactory(galleroImageFetcherFactoryInjector, (y3.f_2) factory);
    }
}
