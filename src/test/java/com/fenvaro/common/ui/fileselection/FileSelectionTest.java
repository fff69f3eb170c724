/*
 * Drives the file picker end to end on a fake media store under Robolectric. Each test adds files
 * to the store and opens the picker through a main-screen tile or the converter's add button. It
 * waits for the list to fill, then taps rows, dialogs and Done and checks what comes back. Every
 * started activity goes into one static list, which tearDown destroys newest first. pick hands the
 * picker's result to the caller by hand, so the caller's next started intent can be checked or
 * started in turn. Other tests cover the preview player, the selection limit, the folder panel,
 * search and the empty view.
 */
package com.fenvaro.common.ui.fileselection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.weight.CzbRecyclerView;
import com.fenvaro.common.weight.dialog.FileTotalSelectedDialog;
import com.fenvaro.common.weight.dialog.MusicPlayDialog;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.mediaconverter2.ui.activity.LaunchActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.player.AudioPlayer;
import audioeditor.videotomp3.videotoaudio.audioconverter.R;
import enums.SaveType;
import host.MediaStoreHost;
import kotlinx.coroutines.Job;

/** The picker as the main-screen tiles and the converter's add button open it, on the media store. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MediaStoreHost store;
    private MainActivity main;

    /**
     * Static, so the helpers can reach it; tearDown empties it, so each test starts with no
     * controllers.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts an activity; all are destroyed after the test, so none outlives it (e.g. a theme change). */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and view model
        // exist before the test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        // Walking backwards destroys the latest screens (picker, converter) before the ones under
        // them (main, launch).
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    @Before
    public void setUp() throws Exception {
        // Installed before any activity starts, so every screen in the test queries this store.
        store = MediaStoreHost.install();
        // Granted up front, so screens that check storage access find it already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LaunchActivity launch = start(LaunchActivity.class, null);
        // Accepting makes the launch screen start the main screen; that intent is read from the
        // shadow and started for real on the next line.
        launch.findViewById(R.id.btn_accept).performClick();
        main = start(MainActivity.class, shadowOf(launch).getNextStartedActivity());
    }

    /** Opens the picker the intent asks for and waits until it lists [rows] files. */
    private static FileSelectionActivity open(Intent intent, int rows) throws InterruptedException {
        FileSelectionActivity picker = start(FileSelectionActivity.class, intent);
        // The list fills asynchronously, so polling the adapter count is how the test knows
        // loading is done; it waits for exactly rows items.
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == rows);
        return picker;
    }

    /**
     * The tile starts the picker for a result; Robolectric only records that intent, so open
     * starts the picker from it.
     */
    private FileSelectionActivity tile(int tile, int rows) throws InterruptedException {
        main.findViewById(tile).performClick();
        return open(shadowOf(main).getNextStartedActivityForResult().intent, rows);
    }

    private static CzbRecyclerView list(FileSelectionActivity picker) {
        return picker.findViewById(R.id.media_list_view);
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric runs no layout pass of its own, so the list is measured and laid out at
        // 720x1280; without it no view holder exists and findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T> T dialog(FileSelectionActivity picker, Class<T> type) {
        // Idling lets pending fragment transactions commit, so the dialog is in the fragment
        // manager; get() throws if no fragment of that type was added.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(picker.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Taps rows, then Done; the result (code 200) goes back to the screen that opened the picker. */
    private static List<String> pick(Activity caller, FileSelectionActivity picker, int... rows) {
        for (int p : rows) row(list(picker), p).performClick();
        picker.findViewById(R.id.file_go_layout).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(200, shadowOf(picker).getResultCode());
        // Robolectric does not deliver activity results, so the result is passed to the caller
        // here; the idle then runs the caller's handling, such as starting the converter.
        shadowOf(caller).receiveResult(picker.getIntent(), 200, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("audio_path_list");
    }

    @Test
    public void conversionTileAndAddButtonPickAudio() throws Exception {
        // The last argument is the length in seconds: c's 3 s shows as 00:03 below.
        File a = store.addAudio(tmp.getRoot(), "Music/a.mp3", 2);
        File b = store.addAudio(tmp.getRoot(), "Music/b.wav", 2);
        File c = store.addAudio(tmp.getRoot(), "Music/c.flac", 3);
        FileSelectionActivity picker = tile(R.id.main_audio_conversion_layout, 3);
        View first = row(list(picker), 0); // newest first
        assertEquals("c.flac", text(first, R.id.audio_name_tv));
        assertEquals("00:03", text(first, R.id.audio_duration_tv));
        // The cover plays a preview; its button pauses it.
        first.findViewById(R.id.audio_cover_iv).performClick();
        MusicPlayDialog preview = dialog(picker, MusicPlayDialog.class);
        assertTrue(preview.getMediaPlayManager().isPlaying());
        preview.getDialog().findViewById(R.id.switch_iv).performClick();
        assertFalse(preview.getMediaPlayManager().isPlaying());
        preview.dismiss();
        // Newest first, the rows are c, b, a, so rows 0 and 2 are c and a, in that order, in both
        // the result and the converter's intent.
        List<String> picked = List.of(c.getPath(), a.getPath());
        assertEquals(picked, pick(main, picker, 0, 2));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveType.AUDIO_CONVERTER, next.getSerializableExtra("key_type"));
        assertEquals(picked, next.getStringArrayListExtra("key_path_list"));
        // The converter's add button opens the picker for the free slots; its pick joins the list.
        MediaConverterActivity converter = start(MediaConverterActivity.class, next);
        // The converter loads the paths asynchronously.
        MediaStoreHost.await(() -> converter.getViewModel().getMediaList().size() == 2);
        shadowOf(converter).clickMenuItem(R.id.menu_add);
        Intent more = shadowOf(converter).getNextStartedActivityForResult().intent;
        // With two files already listed, 7 free slots are passed on, for a total of 9.
        assertEquals(7, more.getIntExtra("media_max_select_num", 0));
        // The new picker lists c, b, a again; row 1 is b, which is appended after the two files
        // already listed, at index 2.
        pick(converter, open(more, 3), 1);
        MediaStoreHost.await(() -> converter.getViewModel().getMediaList().size() == 3);
        assertEquals(b.getPath(), converter.getViewModel().getMediaList().get(2).getFilePath());
    }

    @Test
    public void videoTilePicksVideos() throws Exception {
        File a = store.addVideo(tmp.getRoot(), "Movies/a.mp4", 1);
        File b = store.addVideo(tmp.getRoot(), "Movies/b.mkv", 1);
        store.addVideo(tmp.getRoot(), "Movies/c.mp4", 1);
        FileSelectionActivity picker = tile(R.id.main_audio_video_layout, 3);
        // Newest first is c, b, a, so row 1 is b.
        assertEquals("b.mkv", text(row(list(picker), 1), R.id.video_name_tv));
        assertEquals(List.of(b.getPath(), a.getPath()), pick(main, picker, 1, 2));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveType.VIDEO_TO_AUDIO, next.getSerializableExtra("key_type"));
        assertEquals(List.of(b.getPath(), a.getPath()), next.getStringArrayListExtra("key_path_list"));
    }

    @Test
    public void mergerTileStopsAtFiveAndTheSelectedListClears() throws Exception {
        // Six one-second files, one more than the merger lets you select.
        for (int i = 1; i <= 6; i++) store.addAudio(tmp.getRoot(), "Music/" + i + ".mp3", 1);
        FileSelectionActivity picker = tile(R.id.main_audio_merger_layout, 6);
        // The sixth tap is refused: a toast shows, the count stays at 5 and row 5 stays unchecked.
        for (int i = 0; i < 6; i++) row(list(picker), i).performClick();
        assertEquals(picker.getString(R.string.media_converter_file_select_max_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("5 selected", text(picker.getWindow().getDecorView(), R.id.file_select_tv));
        assertFalse(((Checkable) row(list(picker), 5).findViewById(R.id.checkBox)).isChecked());
        // Tapping the count opens the dialog of selected files; its clear button empties the
        // selection, unchecks the rows and restores the prompt.
        picker.findViewById(R.id.file_select_layout).performClick();
        FileTotalSelectedDialog selected = dialog(picker, FileTotalSelectedDialog.class);
        assertEquals(5, ((RecyclerView) selected.getDialog().findViewById(R.id.selected_list_view)).getAdapter().getItemCount());
        selected.getDialog().findViewById(R.id.clear_iv).performClick();
        assertEquals("Select up to 5 files", text(picker.getWindow().getDecorView(), R.id.file_select_tv));
        assertFalse(((Checkable) row(list(picker), 0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void folderPanelAndSearchNarrowTheList() throws Exception {
        store.addAudio(tmp.getRoot(), "Music/song1.mp3", 1);
        store.addAudio(tmp.getRoot(), "Music/song2.mp3", 1);
        File talk = store.addAudio(tmp.getRoot(), "Download/talk.mp3", 1);
        // Three files in two folders: two in Music, one in Download.
        FileSelectionActivity picker = tile(R.id.main_audio_conversion_layout, 3);
        picker.findViewById(R.id.folder_name_layout).performClick();
        RecyclerView folders = picker.findViewById(R.id.folder_list_view);
        MediaStoreHost.await(() -> folders.getAdapter().getItemCount() == 2);
        // The folder order is not fixed, so the test finds which row is Download and treats the
        // other as Music.
        int download = text(row(folders, 0), R.id.folder_name_tv).equals("Download") ? 0 : 1;
        assertEquals("2", text(row(folders, 1 - download), R.id.folder_num_tv));
        row(folders, download).performClick();
        // Choosing Download narrows the list to talk.mp3 and puts the folder name in the header.
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 1);
        assertEquals("talk.mp3", text(row(list(picker), 0), R.id.audio_name_tv));
        assertEquals("Download", text(picker.findViewById(R.id.top_title_layout), R.id.folder_name_tv));
        // Search looks in every folder; no match shows the empty view, which a match hides again.
        picker.findViewById(R.id.file_top_search_iv).performClick();
        EditText search = picker.findViewById(R.id.search_et);
        // Both Music songs match even though Download is the current folder.
        search.setText("song");
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 2);
        search.setText("zzz");
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list(picker).emptyView.getVisibility());
        search.setText("tal");
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 1);
        // Only the current empty view is on the window.
        assertSame(list(picker).emptyView, picker.getWindow().getDecorView().findViewWithTag("layout/layout_empty_0"));
        assertEquals(View.GONE, list(picker).emptyView.getVisibility());
        // After the search, talk.mp3 is the only row, at position 0.
        assertEquals(List.of(talk.getPath()), pick(main, picker, 0));
    }

    /** Opens the picker on one audio file and plays it in the preview dialog. */
    private MusicPlayDialog preview() throws Exception {
        // A 3-second file, so the preview is still playing after 1.5 s of looper time in the seek
        // test.
        store.addAudio(tmp.getRoot(), "Music/a.mp3", 3);
        FileSelectionActivity picker = tile(R.id.main_audio_conversion_layout, 1);
        row(list(picker), 0).findViewById(R.id.audio_cover_iv).performClick();
        MusicPlayDialog preview = dialog(picker, MusicPlayDialog.class);
        assertTrue(preview.getMediaPlayManager().isPlaying());
        return preview;
    }

    @Test
    public void previewSeekBackToTheStartPlaysOnFromThere() throws Exception {
        AudioPlayer player = preview().getMediaPlayManager();
        // Advances the looper clock 1.5 s; after the seek to 0, a position under 1500 ms while
        // playing shows that playback went on from the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        player.seekTo(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertTrue(player.mediaPlayer.getCurrentPosition() < 1500);
    }

    @Test
    public void previewGetsItsVolumeBackAfterAShortDuck() throws Exception {
        AudioPlayer player = preview().getMediaPlayManager();
        // A short duck lowers the volume to 0.1; regaining focus must restore both channels to 1
        // and keep playing.
        player.getAudioFocus().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, shadowOf(player.mediaPlayer).getLeftVolume(), 0.001f);
        player.getAudioFocus().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(player.mediaPlayer).getLeftVolume(), 0.001f);
        assertEquals(1f, shadowOf(player.mediaPlayer).getRightVolume(), 0.001f);
        assertTrue(player.isPlaying());
    }

    @Test
    public void anEmptyViewSetOverAListWithFilesStaysHidden() throws Exception {
        store.addAudio(tmp.getRoot(), "Music/a.mp3", 1);
        FileSelectionActivity picker = tile(R.id.main_audio_conversion_layout, 1);
        // Set after the list already has a row, the empty view must stay hidden and the list
        // shown.
        list(picker).setEmptyView(R.layout.layout_empty);
        assertEquals(View.GONE, list(picker).emptyView.getVisibility());
        assertEquals(View.VISIBLE, list(picker).getVisibility());
    }

    @Test
    public void anAudioScanCutShortKeepsTheStoredFilesItDidNotReach() throws Exception {
        // The picker is opened twice; the second time the store lists a row without a path between
        // the two files the first picker stored.
        for (int pass = 0; pass < 2; pass++) {
            // On the second pass a new provider is registered under the media-store authority, and
            // a row with no values is inserted between a and b.
            if (pass == 1) store = Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
            store.addAudio(tmp.getRoot(), "Music/a.mp3", 1);
            if (pass == 1) store.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            store.addAudio(tmp.getRoot(), "Music/b.mp3", 1);
            main.findViewById(R.id.main_audio_conversion_layout).performClick();
            FileSelectionActivity picker = start(FileSelectionActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
            // Waits until the picker lists files and its loads and rescan are done.
            MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() > 0);
            // The view model scope's Job; its children are the loads still running.
            Job loading = ViewModelKt.getViewModelScope(picker.getViewModel()).getCoroutineContext().get(Job.Key);
            // Waits twice for no children, which also covers a rescan started after the first load
            // ends; the pathless row is then skipped and both files stay listed.
            for (int i = 0; i < 2; i++) MediaStoreHost.await(() -> !loading.getChildren().iterator().hasNext());
            assertEquals(2, list(picker).getAdapter().getItemCount());
        }
    }

    @Test
    public void emptyStoreShowsTheEmptyView() throws Exception {
        // The store is empty, so the video tile's picker expects 0 rows.
        FileSelectionActivity picker = tile(R.id.main_audio_video_layout, 0);
        // The empty view may not exist yet when the count first reads 0, so the test waits for it.
        MediaStoreHost.await(() -> list(picker).emptyView != null);
        assertEquals(View.VISIBLE, list(picker).emptyView.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.loading_progress).getVisibility());
    }
}
