/*
 * Loads thumbnails for media content URIs that are not videos, through ThumbnailFetcher with an
 * image resolver over the app's ContentResolver. Requests larger than 512x384, or of original
 * size, get no load data, which leaves them to other loaders.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import app.key.ObjectKey;
import app.util.AppUtils;
import fetcher.ThumbnailFetcher;

public final class UriThumbnailLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public UriThumbnailLoader(Context context) {
        // Keeps the application context rather than the context passed in.
        appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Only small, fixed-size requests are handled by this loader.
        boolean isThumbnailSize;
        // Integer.MIN_VALUE is Glide's original-size marker, so such requests are refused. For
        // example, 300x200 loads, while 512x400 returns null.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            isThumbnailSize = true;
        } else {
            isThumbnailSize = false;
        }

        if (!isThumbnailSize) {
            return null;
        }

        Context context = appContext;
        // The key is the URI alone, so the requested size is not part of the cache key.
        return new LoadData<>(
                new ObjectKey(uri),
                ThumbnailFetcher.create(
                        context,
                        uri,
                        new ThumbnailFetcher.ImageResolver(context.getContentResolver())));
    }

    @Override
    public boolean handles(Uri uri) {
        // This is the complement of VideoUriLoader.handles: it takes media content URIs whose path
        // has no "video" segment.
        return AppUtils.isMediaContentUri(uri) && !uri.getPathSegments().contains("video");
    }

    public static final class UriThumbnailLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context appContext;

        public UriThumbnailLoaderFactory(Context context) {
            appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new UriThumbnailLoader(appContext);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }
}
