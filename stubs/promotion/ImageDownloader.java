/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off and no
 * promoted app is ever loaded.
 */
package promotion;

/** Downloads a promoted app's image; with no server, every download fails. */
public final class ImageDownloader {
    private ImageDownloader() {
    }

    public interface Callback {
        void onLoaded(String path);

        void onFailed();
    }

    public static void download(String url, String path, Callback callback) {
        callback.onFailed();
    }
}
