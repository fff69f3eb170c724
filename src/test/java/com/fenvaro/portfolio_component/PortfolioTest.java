/*
 * Tests the portfolio against the app's real database. Before each test the save folders and the
 * portfolio table are emptied and a media-store provider is installed; tests then place
 * ffmpeg-made works in save folders with matching store rows. Opening the portfolio syncs them
 * into the database and six tabs. names() waits for a list to show an exact number of rows, and
 * dialogs are found in the list fragment's child manager by class name. Tests cover sync order and
 * removal, the main screen's badge, play, info, rename, share, delete and multiple selection,
 * checking disk, list rows and stored paths after each change.
 */
package com.fenvaro.portfolio_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.media.store.MediaDatabase;
import app.paths.CachePaths;
import app.portfolio.ListBindingBase;
import audioeditor.videotomp3.videotoaudio.audioconverter.R;
import com.fenvaro.common.weight.dialog.CommonDialog;
import com.fenvaro.common.weight.dialog.MusicPlayDialog;
import com.fenvaro.common.weight.dialog.RenameDialog;
import com.fenvaro.mediaconverter2.ui.activity.LaunchActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity;
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment;
import com.fenvaro.portfolio_component.weight.dialog.MusicInfoDialog;
import com.fenvaro.portfolio_component.weight.dialog.PortfolioMenuDialog;
import com.google.android.play.core.appupdate.d_2;
import host.MediaStoreHost;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import preference.PreferenceUtils;

/** The portfolio on the real database; works placed in the save folders reach it through the media store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PortfolioTest {
    /**
     * The save folders come from this shared object; in these tests tab 2 lists the
     * audio-converter folder and tab 3 the video-to-audio folder.
     */
    private final CachePaths saves = CachePaths.INSTANCE;

    /**
     * Reassigned before each test, so inserts always go to the current test's provider.
     */
    private MediaStoreHost mediaStore;
    /**
     * An instance field, so each test starts with its own empty list.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts a screen; every screen started is closed after the test (the app's state stays in the test). */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the controller is kept so closeScreens can tear
        // the screen down.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        // Pause, stop and destroy in order, so that no screen stays alive into the next test.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    @Before
    public void emptyStoreAndFolders() {
        // Registers the test provider under the media-store authority, so the app's store queries
        // and the inserts below reach it.
        mediaStore = Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        // Clears every save folder under the project path, so files left by earlier tests never
        // reach the sync.
        deleteTree(new File(saves.getProjectPath()));
        // The database outlives a single test, so its portfolio rows are wiped by SQL before each
        // one.
        MediaDatabase.getInstance().getDatabase().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM portfolio");
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; for a plain
     * file listFiles returns null and only the file itself is deleted.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** A 2-second work made with ffmpeg in a save folder, and its media-store row (date added in seconds). */
    private File placeWork(String folder, String name, long dateAdded) throws Exception {
        // mkdirs recreates the save folder that emptyStoreAndFolders removed.
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        // A 2 s 440 Hz sine; ffmpeg chooses the output format from the extension, e.g. .mp3 or
        // .m4a.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=2", file.getPath()).inheritIO().start().waitFor());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.ALBUM_ID, 0L);
        row.put(MediaStore.Audio.Media.SIZE, file.length());
        // DURATION of 2000 ms is what the list and the info dialog show as 00:02.
        row.put(MediaStore.Audio.Media.DURATION, 2000L);
        // Seconds, not ms: the tests space works 100 s apart to set the newest-first order, and
        // the info test expects 1_700_000_000 s.
        row.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
        // The share test expects its only work to have store id 1, the first row inserted into
        // this fresh provider.
        mediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** Runs the main looper (and animations) until the condition holds; the app loads on background threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 100 ms simulated time plus a 10 ms real sleep, about 50 s of
        // simulated time; the assertion after the loop fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // idleFor advances the clock, so delayed posts and animations run, not just the tasks
            // that are due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the portfolio; its six tabs appear once the sync with the disk is done. */
    private PortfolioActivity open() throws InterruptedException {
        PortfolioActivity activity = start(PortfolioActivity.class, null);
        // The tab count serves as the signal that the sync has finished.
        await(() -> activity.getDataBinding().tabLayout.getTabCount() == 6);
        return activity;
    }

    private static PortfolioListFragment tab(PortfolioActivity activity, int position) {
        // Selecting and idling makes the tab current; its fragment is then taken from the view
        // model at the same position.
        activity.getDataBinding().tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (PortfolioListFragment) activity.getViewModel().getFragments().get(position);
    }

    /** The names the list shows, top to bottom, once it shows `count` rows (none: the empty view). */
    private static List<String> names(PortfolioListFragment fragment, int count) throws InterruptedException {
        ListBindingBase binding = fragment.mDataBinding;
        RecyclerView list = binding.portfolioListView;
        // Zero rows means the empty view is visible and the list is gone, so that state is awaited
        // instead of any counts.
        if (count == 0) {
            await(() -> binding.emptyLayout.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
        } else {
            // Both the adapter count and the laid-out children must reach count, because names are
            // read from the child views.
            await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        }
        List<String> names = new ArrayList<>();
        // Children are read in layout order, which equals adapter order while every row is laid
        // out.
        for (int i = 0; i < count; i++) names.add(text(list.getChildAt(i), R.id.audio_name_tv));
        return names;
    }

    private static View row(PortfolioListFragment fragment, int position) {
        // A child index, not an adapter position; the two agree while every row is laid out, as
        // names() waits for.
        return fragment.mDataBinding.portfolioListView.getChildAt(position);
    }

    private static List<String> storedPaths() {
        List<String> paths = new ArrayList<>();
        // Reads the table directly through the open helper, bypassing the app's data layer;
        // try-with-resources closes the cursor.
        try (Cursor rows = MediaDatabase.getInstance().getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT filePath FROM portfolio")) {
            while (rows.moveToNext()) paths.add(rows.getString(0));
        }
        return paths;
    }

    /** The dialog of that class that the list shows (dialogs are tagged by class name). */
    private static DialogFragment dialog(PortfolioListFragment fragment, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up in the fragment's child manager by simple class name, e.g. RenameDialog; the
        // result is null if that dialog is not showing.
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private static View view(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    private static void click(View view) {
        // Idling after the click makes its effects visible to the next line.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the row's menu and picks an entry. */
    private static void menu(PortfolioListFragment fragment, int position, int entry) {
        // The row's more button opens the menu dialog, and the entry view in it is then clicked by
        // id.
        click(row(fragment, position).findViewById(R.id.more_iv));
        click(view(dialog(fragment, PortfolioMenuDialog.class), entry));
    }

    /**
     * Three works whose dates are 100 s apart are listed newest first in tab 0, tabs 2 and 3 hold
     * one each and tab 1 none; deleting a file and reopening drops it from the list and the table.
     */
    @Test
    public void syncListsPlacedWorksByTabNewestFirstAndDropsRemovedFiles() throws Exception {
        File converted = placeWork(saves.getAudioConverterPath(), "song.mp3", 1_700_000_000L);
        placeWork(saves.getVideoToAudioPath(), "clip.m4a", 1_700_000_100L);
        placeWork(saves.getVoiceChangerPath(), "voice.mp3", 1_700_000_200L);
        PortfolioActivity activity = open();
        PortfolioListFragment all = tab(activity, 0);
        assertEquals(List.of("voice.mp3", "clip.m4a", "song.mp3"), names(all, 3));
        // The 2000 ms duration renders as minutes and seconds, 00:02.
        assertEquals("00:02", text(row(all, 0), R.id.audio_duration_tv));
        assertFalse(text(row(all, 0), R.id.audio_size_tv).isEmpty());
        assertEquals(List.of("song.mp3"), names(tab(activity, 2), 1));
        assertEquals(List.of("clip.m4a"), names(tab(activity, 3), 1));
        assertEquals(List.of(), names(tab(activity, 1), 0));

        assertTrue(converted.delete());
        // Finishing and reopening runs the sync again, now with song.mp3 gone from disk.
        activity.finish();
        assertEquals(List.of("voice.mp3", "clip.m4a"), names(tab(open(), 0), 2));
        // The table loses the row after the list does, so that change is awaited.
        await(() -> storedPaths().size() == 2);
    }

    @Test
    public void portfolioTileOpensThePortfolioAndResetsTheNewItemsBadge() throws Exception {
        // A saved count of 2 new items must show as the badge text 2.
        PreferenceUtils.putInt("media_add_new_count", 2);
        LaunchActivity launch = start(LaunchActivity.class, null);
        launch.findViewById(R.id.btn_accept).performClick();
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        screens.add(main);
        assertEquals("2", text(main.get().getWindow().getDecorView(), R.id.main_portfolio_num_tv));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.get().findViewById(R.id.main_portfolio_layout).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PortfolioActivity.class.getName(), next.getComponent().getClassName());
        // Pausing main, starting the portfolio and resuming main is expected to reset the count,
        // so the badge hides.
        main.pause();
        start(PortfolioActivity.class, next);
        main.resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.main_portfolio_num_tv).getVisibility());
    }

    @Test
    public void playOpensThePlayerFromTheRowAndFromTheMenu() throws Exception {
        placeWork(saves.getAudioConverterPath(), "song.mp3", 1_700_000_000L);
        PortfolioListFragment converter = tab(open(), 2);
        names(converter, 1);
        // Clicking the row itself opens the player dialog, titled with the work's name.
        click(row(converter, 0));
        DialogFragment player = dialog(converter, MusicPlayDialog.class);
        assertEquals("song.mp3", text(player.getDialog().getWindow().getDecorView(), R.id.name_tv));
        player.dismiss();
        // The menu's play entry must open the same player dialog again.
        menu(converter, 0, R.id.music_play_layout);
        assertTrue(dialog(converter, MusicPlayDialog.class).isAdded());
    }

    @Test
    public void infoShowsNamePathSizeDurationAndDate() throws Exception {
        File song = placeWork(saves.getAudioConverterPath(), "song.mp3", 1_700_000_000L);
        PortfolioListFragment converter = tab(open(), 2);
        names(converter, 1);
        menu(converter, 0, R.id.audio_info_layout);
        View info = dialog(converter, MusicInfoDialog.class).getDialog().getWindow().getDecorView();
        assertEquals("song.mp3", text(info, R.id.name_tv));
        assertEquals(song.getPath(), text(info, R.id.path_tv));
        assertEquals("mp3", text(info, R.id.format_tv));
        assertEquals("00:02", text(info, R.id.duration_tv));
        // The expected size text is built with d_2.q from the file's length, not written as a
        // fixed string.
        assertEquals(d_2.q(song.length()), text(info, R.id.size_tv));
        // 1_700_000_000 s times 1000 gives 1_700_000_000_000 ms, formatted in the JVM's default
        // time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1_700_000_000_000L), text(info, R.id.date_tv));
    }

    @Test
    public void renameRefusesEmptyAndTakenNamesThenRenamesFileAndRowInEveryTab() throws Exception {
        String folder = saves.getAudioConverterPath();
        placeWork(folder, "song.mp3", 1_700_000_100L);
        placeWork(folder, "other.mp3", 1_700_000_000L);
        PortfolioActivity activity = open();
        PortfolioListFragment converter = tab(activity, 2);
        names(converter, 2);
        menu(converter, 0, R.id.file_rename_layout);
        DialogFragment rename = dialog(converter, RenameDialog.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.audio_ok), ((TextView) view(rename, R.id.positive_tv)).getText().toString());
        EditText name = (EditText) view(rename, R.id.rename_et);
        name.setText("");
        // An empty name disables the OK button without showing the repeat warning.
        assertFalse(view(rename, R.id.positive_tv).isEnabled());
        assertEquals(View.GONE, view(rename, R.id.name_repeat_tv).getVisibility());
        // other is already taken by other.mp3 in the same folder, so OK shows the repeat warning
        // instead of renaming.
        name.setText("other");
        click(view(rename, R.id.positive_tv));
        assertEquals(View.VISIBLE, view(rename, R.id.name_repeat_tv).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.media_converter_export_settings_name_repeat),
                ((TextView) view(rename, R.id.name_repeat_tv)).getText().toString());
        // Cancel closes the dialog; the menu opened next must still show song.mp3.
        click(view(rename, R.id.negative_tv));
        // The refused name is not kept: the menu still names the work as before.
        click(row(converter, 0).findViewById(R.id.more_iv));
        DialogFragment menu = dialog(converter, PortfolioMenuDialog.class);
        assertEquals("song.mp3", ((TextView) view(menu, R.id.audio_title_tv)).getText().toString());
        click(view(menu, R.id.file_rename_layout));
        rename = dialog(converter, RenameDialog.class);
        ((EditText) view(rename, R.id.rename_et)).setText("tune");
        // OK with a free name renames the file on disk and keeps its .mp3 extension.
        click(view(rename, R.id.positive_tv));
        assertFalse(new File(folder, "song.mp3").exists());
        assertTrue(new File(folder, "tune.mp3").exists());
        assertEquals(List.of("tune.mp3", "other.mp3"), names(converter, 2));
        // The table update trails the list, so it is awaited; tab 0 must then show the new name as
        // well.
        await(() -> storedPaths().contains(folder + "tune.mp3") && !storedPaths().contains(folder + "song.mp3"));
        assertEquals(List.of("tune.mp3", "other.mp3"), names(tab(activity, 0), 2));
    }

    @Test
    public void shareSendsTheFileThroughTheChooser() throws Exception {
        placeWork(saves.getAudioConverterPath(), "song.mp3", 1_700_000_000L);
        PortfolioActivity activity = open();
        PortfolioListFragment converter = tab(activity, 2);
        names(converter, 1);
        menu(converter, 0, R.id.share_layout);
        // The share entry starts a chooser that wraps a SEND intent whose stream is the work's
        // store URI with id 1.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAfterConfirmationRemovesFileAndRowFromEveryTab() throws Exception {
        File song = placeWork(saves.getAudioConverterPath(), "song.mp3", 1_700_000_100L);
        placeWork(saves.getVoiceChangerPath(), "voice.mp3", 1_700_000_000L);
        PortfolioActivity activity = open();
        PortfolioListFragment all = tab(activity, 0);
        names(all, 2);
        menu(all, 0, R.id.file_delete_layout);
        // The file is deleted only after the confirmation dialog's positive button.
        click(view(dialog(all, CommonDialog.class), R.id.positive_tv));
        assertFalse(song.exists());
        assertEquals(List.of("voice.mp3"), names(all, 1));
        // Only voice.mp3's row remains in the table, and tab 2 turns empty.
        await(() -> storedPaths().size() == 1);
        assertEquals(List.of(), names(tab(activity, 2), 0));
    }

    @Test
    public void selectSeveralByLongPressAndDeleteThemAll() throws Exception {
        String folder = saves.getVideoToAudioPath();
        File a = placeWork(folder, "a.mp3", 1_700_000_200L);
        File b = placeWork(folder, "b.mp3", 1_700_000_100L);
        placeWork(folder, "c.mp3", 1_700_000_000L);
        PortfolioActivity activity = open();
        PortfolioListFragment extracted = tab(activity, 3);
        names(extracted, 3);
        // A long press starts selection with row 0, a plain click then adds row 1, and the toolbar
        // title counts the selected rows.
        row(extracted, 0).performLongClick();
        click(row(extracted, 1));
        assertEquals("2 selected", activity.getDataBinding().toolbar.getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar's delete asks for confirmation through a dialog tagged CommonDialog in the
        // activity's manager, not the fragment's.
        click(view((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog"), R.id.positive_tv));
        assertFalse(a.exists() || b.exists());
        assertEquals(List.of("c.mp3"), names(extracted, 1));
        // c.mp3 must remain on disk, in the table and in the All tab.
        await(() -> storedPaths().size() == 1);
        assertEquals(List.of("c.mp3"), names(tab(activity, 0), 1));
    }
}
