/*
 * A mutable holder for Coil's fetcher factory, which is set after construction.
 */
package io.gallero.sdk.ui_v2.common.utils

import coil.fetch.Fetcher

/** Holds the image fetcher factory a DI component injects, for the screens to load images with. */
class GalleroImageFetcherFactoryInjector {
    /**
     * Reading it before it is set throws.
     */
    lateinit var imageFetcherFactory: Fetcher.Factory<*>
}

fun createImageFetcherFactoryInjector() = GalleroImageFetcherFactoryInjector()
