package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's media store for tests: a provider registered for the "media" authority that answers
 * the app's queries on the audio and video tables with rows for real files made by ffmpeg.
 */
public final class MediaStoreHost extends ContentProvider {
    private final List<Map<String, Object>> audio = new ArrayList<>();
    private final List<Map<String, Object>> video = new ArrayList<>();

    /** Registers an empty media store and empties the app's media cache, as on a fresh install. */
    public static MediaStoreHost install() throws InterruptedException {
        Thread clear = new Thread(() -> app.media.store.MediaDatabase.getInstance().getDatabase().clearAllTables());
        clear.start();
        clear.join();
        return Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
    }

    /** Makes a tone of the given length with ffmpeg (format from the name) and adds it to the store. */
    public File addAudio(File dir, String name, int seconds) throws IOException, InterruptedException {
        return add(audio, new File(dir, name), "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds);
    }

    /** Makes a small video with sound with ffmpeg and adds it to the store. */
    public File addVideo(File dir, String name, int seconds) throws IOException, InterruptedException {
        return add(video, new File(dir, name), "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "mpeg4", "-shortest");
    }

    private File add(List<Map<String, Object>> table, File file, String... input)
            throws IOException, InterruptedException {
        file.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-v", "error"));
        cmd.addAll(List.of(input));
        cmd.add(file.getPath());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("ffmpeg failed: " + cmd);
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns._ID, (long) (audio.size() + video.size() + 1));
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        long millis = probeMillis(file);
        row.put(MediaStore.MediaColumns.DURATION, millis);
        row.put(MediaStore.MediaColumns.DATE_ADDED, 1_700_000_000L + audio.size() + video.size());
        row.put(MediaStore.MediaColumns.BUCKET_ID, (long) file.getParent().hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        table.add(row);
        // What the platform's players would read from the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new MediaInfo((int) millis, 0));
        return file;
    }

    /** The file's duration in milliseconds, as ffprobe reads it. */
    public static long probeMillis(File file) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                file.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        if (p.waitFor() != 0) throw new IOException("ffprobe failed on " + file);
        return Math.round(Double.parseDouble(out) * 1000);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Map<String, Object>> table = uri.getPathSegments().contains("video") ? video : audio;
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : table) {
            // `_data LIKE ?` (a folder) and `_data=?` (one file) as the media scanner's table answers them
            String path = (String) row.get(MediaStore.MediaColumns.DATA);
            if (selection != null && selection.contains("_data") && !(selection.contains("LIKE")
                    ? path.contains(args[0].replace("%", "")) : path.equals(args[0]))) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Runs the main looper until the condition holds (the app loads media on background threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the media list");
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    /** A row as the media scanner adds it for a saved file. */
    @Override public Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new HashMap<>();
        values.keySet().forEach(key -> row.put(key, values.get(key)));
        row.put(MediaStore.MediaColumns._ID, (long) (audio.size() + video.size() + 1));
        audio.add(row);
        return Uri.withAppendedPath(uri, String.valueOf(audio.size() + video.size()));
    }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
