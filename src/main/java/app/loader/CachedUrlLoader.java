/*
 * Builds Glide load data for GlideUrl models, fetching each over HTTP with HttpUrlFetcher. Before
 * fetching, buildLoadData looks the model up in a ModelCache that is shared by every loader one
 * factory builds. On a hit the cached equal instance is used, and on a miss the incoming model is
 * stored for later requests. The fetch timeout comes from the request Options.
 */
package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.ArrayDeque;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Maps a GlideUrl to an HTTP stream load. An equal model already in the cache replaces the
 * incoming one, so equal URLs share one instance.
 */
public final class CachedUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Uses the same key string as Glide's own HttpGlideUrlLoader timeout option, so a value set
     * under that key is read here. Requests that set nothing get 2500, which HttpUrlFetcher takes
     * as milliseconds.
     */
    public static final Option<Integer> timeout =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache<GlideUrl, GlideUrl> cache;

    public CachedUrlLoader(ModelCache<GlideUrl, GlideUrl> urlCache) {
        cache = urlCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl urlModel, int width, int height, Options options) {
        GlideUrl url = urlModel;
        // With no cache, the incoming model is fetched as it is.
        if (cache != null) {
            ModelCache.ModelKey key = ModelCache.ModelKey.obtain(urlModel);
            // The lookup key goes back to the pool right after get. A pooled key can be handed out
            // again by obtain, so the put below obtains its own key instead of storing this one.
            Object cached = cache.lruCache.get(key);
            // Hand the lookup key back to the shared key queue.
            ArrayDeque keyQueue = ModelCache.ModelKey.KEY_QUEUE;
            synchronized (keyQueue) {
                keyQueue.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                ModelCache.ModelKey newKey = ModelCache.ModelKey.obtain(urlModel);
                cache.lruCache.put(newKey, urlModel);
            } else {
                url = cachedUrl;
            }
        }

        int timeout = options.get(CachedUrlLoader.timeout);
        return new LoadData<>(
                url,
                new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl urlModel) {
        return true;
    }

    public static final class CachedUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * There is one cache per factory, shared by every loader it builds, so equal URLs resolve
         * to one instance across all of them.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>();

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory registry) {
            return new CachedUrlLoader(cache);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
