package com.fenvaro.portfolio_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.weight.dialog.MusicPlayDialog;
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity;
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment;
import com.fenvaro.portfolio_component.weight.dialog.MusicInfoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.media.store.MediaDatabase;
import app.paths.CachePaths;
import app.portfolio.ListBindingBase;
import audioeditor.videotomp3.videotoaudio.audioconverter.R;

/** The portfolio on the real database, with works placed in the save folders and found through the media store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PortfolioTest {
    /** The host's media store (audio table) as the media scanner fills it. */
    public static class MediaStoreHost extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            values.put(MediaStore.Audio.Media._ID, rows.size() + 1);
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                String path = row.getAsString(MediaStore.Audio.Media.DATA);
                boolean like = selection.contains("LIKE");
                if (like ? path.contains(args[0].replace("%", "")) : path.equals(args[0])) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                    cursor.addRow(values);
                }
            }
            return cursor;
        }
    }

    private MediaStoreHost mediaStore;

    @Before
    public void emptyStore() {
        mediaStore = Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        deleteTree(new File(CachePaths.INSTANCE.getProjectPath()));
        MediaDatabase.getInstance().getDatabase().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM portfolio");
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** A work of `seconds` made with ffmpeg in a save folder, and its media-store row (date in seconds). */
    private File placeWork(String folder, String name, int seconds, long dateAdded) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.ALBUM_ID, 0L);
        row.put(MediaStore.Audio.Media.SIZE, file.length());
        row.put(MediaStore.Audio.Media.DURATION, seconds * 1000L);
        row.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
        mediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the portfolio; its six tabs appear once the sync with the disk is done. */
    private static PortfolioActivity open() throws InterruptedException {
        PortfolioActivity activity = Robolectric.buildActivity(PortfolioActivity.class).setup().get();
        await(() -> activity.getDataBinding().tabLayout.getTabCount() == 6);
        return activity;
    }

    private static PortfolioListFragment tab(PortfolioActivity activity, int position) {
        activity.getDataBinding().tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (PortfolioListFragment) activity.getViewModel().getFragments().get(position);
    }

    private static RecyclerView list(PortfolioListFragment fragment) {
        return ((ListBindingBase) fragment.mDataBinding).portfolioListView;
    }

    /** The names the list shows, top to bottom, once it has `count` rows. */
    private static List<String> names(PortfolioListFragment fragment, int count) throws InterruptedException {
        RecyclerView list = list(fragment);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.getChildCount() == count));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.audio_name_tv)).getText().toString());
        }
        return names;
    }

    private static List<String> storedPaths() {
        List<String> paths = new ArrayList<>();
        try (Cursor rows = MediaDatabase.getInstance().getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT filePath FROM portfolio")) {
            while (rows.moveToNext()) paths.add(rows.getString(0));
        }
        return paths;
    }

    private static View row(PortfolioListFragment fragment, int position) {
        return list(fragment).getChildAt(position);
    }

    @Test
    public void syncListsPlacedWorksByTabNewestFirstAndDropsRemovedFiles() throws Exception {
        File converted = placeWork(CachePaths.INSTANCE.getAudioConverterPath(), "song.mp3", 2, 1_700_000_000L);
        placeWork(CachePaths.INSTANCE.getVideoToAudioPath(), "clip.m4a", 3, 1_700_000_100L);
        placeWork(CachePaths.INSTANCE.getVoiceChangerPath(), "voice.mp3", 2, 1_700_000_200L);

        PortfolioActivity activity = open();
        PortfolioListFragment all = tab(activity, 0);
        assertEquals(List.of("voice.mp3", "clip.m4a", "song.mp3"), names(all, 3));
        View first = row(all, 0);
        assertEquals("00:02", ((TextView) first.findViewById(R.id.audio_duration_tv)).getText().toString());
        assertFalse(((TextView) first.findViewById(R.id.audio_size_tv)).getText().toString().isEmpty());
        assertEquals(List.of("song.mp3"), names(tab(activity, 2), 1));
        assertEquals(List.of("clip.m4a"), names(tab(activity, 3), 1));
        assertEquals(List.of(), names(tab(activity, 1), 0));

        assertTrue(converted.delete());
        activity.finish();
        PortfolioActivity again = open();
        assertEquals(List.of("voice.mp3", "clip.m4a"), names(tab(again, 0), 2));
        await(() -> storedPaths().size() == 2);
    }
}
