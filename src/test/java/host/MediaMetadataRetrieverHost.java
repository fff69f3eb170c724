package host;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's media reader for the start command and tests: a shadow of android.media.MediaMetadataRetriever
 * (registered in robolectric.properties, in place of Robolectric's own, which knows only what a test registered)
 * that reads the file itself with Debian's ffprobe. It answers the key the app asks: the duration.
 */
@Implements(MediaMetadataRetriever.class)
public class MediaMetadataRetrieverHost {
    private String durationMs;

    /** Reads the file as the device does when it is set: a file that is no media fails here. */
    @Implementation
    protected void setDataSource(String path) {
        if (path == null || !new File(path).isFile()) {
            throw new IllegalArgumentException(path + " does not exist");
        }
        try {
            durationMs = String.valueOf(MediaStoreHost.probeMillis(new File(path)));
        } catch (IOException | RuntimeException e) {
            throw new RuntimeException("setDataSource failed: " + path, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException("setDataSource interrupted: " + path, e);
        }
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        return keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION ? durationMs : null;
    }
}
