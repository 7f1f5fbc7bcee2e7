/*
 * Wraps Fresco's ImagePipeline so that callers fetch decoded images, build bitmap cache keys and
 * reach the bitmap memory cache through one object. Each fetch returns a Source around the
 * pipeline's DataSource. That Source wraps any non-null result in F5.b_2 and forwards subscribe
 * and close.
 */
package Q5;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.Executor;

/**
 * Fresco's image pipeline: f() is Fresco.getImagePipeline(); h is its cache-key factory, f its
 * bitmap memory cache; a(..) and b(..) are fetchDecodedImage.
 */
public final class a_2 {
    /**
     * Built over the same pipeline, so the keys it makes come from this pipeline's cache key
     * factory.
     */
    public final Keys h;
    /**
     * Read once at construction and kept for the wrapper's lifetime.
     */
    public final MemoryCache<CacheKey, CloseableImage> f;
    private final ImagePipeline pipeline;

    private a_2(ImagePipeline pipeline) {
        this.pipeline = pipeline;
        h = new Keys(pipeline);
        f = pipeline.getBitmapMemoryCache();
    }

    /**
     * ImagePipelineFactory.getInstance requires Fresco to be initialised first. Each call builds a
     * new wrapper over the factory's single pipeline.
     */
    public static a_2 f() {
        return new a_2(ImagePipelineFactory.getInstance().getImagePipeline());
    }

    public Source a(ImageRequest request, Object callerContext) {
        // Starts the fetch at once. The returned Source owns the DataSource and is released
        // through its close().
        return new Source(pipeline.fetchDecodedImage(request, callerContext));
    }

    public Source b(ImageRequest request, Object callerContext, ImageRequest.RequestLevel level, Object listener, String uiComponentId) {
        // Forwards the lowest permitted request level and the UI component id to the pipeline; the
        // level limits how far down the cache hierarchy the fetch may go.
        return new Source(pipeline.fetchDecodedImage(request, callerContext, level, null, uiComponentId));
    }

    /** The cache-key factory: g(..) is getBitmapCacheKey. */
    public static final class Keys {
        private final ImagePipeline pipeline;

        Keys(ImagePipeline pipeline) {
            this.pipeline = pipeline;
        }

        public CacheKey g(ImageRequest request, Object callerContext) {
            // Looks up the pipeline's cache key factory on every call rather than keeping it.
            return pipeline.getCacheKeyFactory().getBitmapCacheKey(request, callerContext);
        }
    }

    /** A data source of decoded images: the result, close(), and k(..), which is subscribe. */
    public static final class Source {
        private final DataSource<CloseableReference<CloseableImage>> source;

        Source(DataSource<CloseableReference<CloseableImage>> source) {
            this.source = source;
        }

        public F5.b_2<CloseableImage> getResult() {
            CloseableReference<CloseableImage> result = source.getResult();
            // A null result, as before the fetch has produced one, is returned as null rather than
            // wrapped.
            return result == null ? null : new F5.b_2<>(result);
        }

        public boolean close() {
            // Returns true only for the call that actually closes the source; a source that is
            // already closed gives false.
            return source.close();
        }

        public void k(DataSubscriber<CloseableReference<CloseableImage>> subscriber, Executor executor) {
            // The subscriber's callbacks run on the given executor.
            source.subscribe(subscriber, executor);
        }
    }
}
