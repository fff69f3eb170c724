/*
 * Loads thumbnails for media content URIs that have a "video" path segment, through
 * ThumbnailFetcher with a video resolver. Load data is built only when the request has fixed
 * dimensions of at most 512x384 and asks for the default frame. Every other request gets null,
 * which leaves it to other loaders.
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public final class VideoUriLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public VideoUriLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Only small, fixed-size requests are handled by this loader.
        boolean isThumbnailSize;
        // Integer.MIN_VALUE is Glide's original-size marker. For example, 200x200 passes, while
        // 640x480 fails.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            isThumbnailSize = true;
        } else {
            isThumbnailSize = false;
        }

        if (!isThumbnailSize) {
            return null;
        }

        // This stays null unless both the size check and the frame check pass.
        LoadData<InputStream> obj = null;

        // Only the default frame (-1) is served by this loader.
        Long frameTimeMicros = options.get(VideoDecoder.TARGET_FRAME);
        boolean isDefaultFrame;
        if (frameTimeMicros != null && frameTimeMicros.longValue() == -1L) {
            isDefaultFrame = true;
        } else {
            isDefaultFrame = false;
        }

        if (isDefaultFrame) {
            Context context = appContext;
            // The key is the URI alone, so neither size nor frame is part of the key.
            obj = new LoadData<>(
                    new ObjectKey(uri),
                    ThumbnailFetcher.create(
                            context,
                            uri,
                            new ThumbnailFetcher.VideoResolver(context.getContentResolver())));
        }

        return obj;
    }

    @Override
    public boolean handles(Uri uri) {
        // This is the exact complement of UriThumbnailLoader.handles, so a media content URI
        // matches one of the two loaders and never both.
        return AppUtils.isMediaContentUri(uri) && uri.getPathSegments().contains("video");
    }

    public static final class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context appContext;

        public VideoUriLoaderFactory(Context context) {
            // The raw context is stored here; the loader's constructor converts it to the
            // application context.
            appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new VideoUriLoader(appContext);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

}
