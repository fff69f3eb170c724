package fetcher;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

/**
 * Builds the media-store thumbnail fetcher of app.loader's Uri loaders: the resolver says whether
 * the Uri is looked up among image or video thumbnails. Glide's ThumbFetcher does the work.
 */
public final class ThumbnailFetcher {
    private ThumbnailFetcher() {
    }

    public static ThumbFetcher create(Context context, Uri uri, Resolver resolver) {
        return resolver.isVideo() ? ThumbFetcher.buildVideoFetcher(context, uri) : ThumbFetcher.buildImageFetcher(context, uri);
    }

    public abstract static class Resolver {
        public final ContentResolver contentResolver;

        Resolver(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        abstract boolean isVideo();
    }

    public static final class ImageResolver extends Resolver {
        public ImageResolver(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        boolean isVideo() {
            return false;
        }
    }

    public static final class VideoResolver extends Resolver {
        public VideoResolver(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        boolean isVideo() {
            return true;
        }
    }
}
