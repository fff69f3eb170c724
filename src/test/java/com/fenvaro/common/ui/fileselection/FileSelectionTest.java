package com.fenvaro.common.ui.fileselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.weight.CzbRecyclerView;
import com.fenvaro.common.weight.dialog.FileTotalSelectedDialog;
import com.fenvaro.common.weight.dialog.MusicPlayDialog;

import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.mediaconverter2.ui.activity.LaunchActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;
import enums.SaveType;
import host.MediaStoreHost;

@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MediaStoreHost store;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        store = MediaStoreHost.install();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.btn_accept).performClick();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    }

    /** Taps a main-screen tile and opens the picker it asks for; waits until it lists [rows] files. */
    private FileSelectionActivity openPicker(int tile, int rows) throws InterruptedException {
        main.findViewById(tile).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        FileSelectionActivity picker = Robolectric.buildActivity(FileSelectionActivity.class, intent).setup().get();
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == rows);
        return picker;
    }

    private static CzbRecyclerView list(FileSelectionActivity picker) {
        return picker.findViewById(R.id.media_list_view);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> T dialog(FileSelectionActivity picker, Class<T> type) {
        return type.cast(picker.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps rows, then Done; returns the picked paths and hands the result back to the main screen. */
    private ArrayList<String> pick(FileSelectionActivity picker, int... positions) {
        for (int p : positions) row(list(picker), p).performClick();
        picker.findViewById(R.id.file_go_layout).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(200, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(main).receiveResult(picker.getIntent(), 200, result);
        shadowOf(Looper.getMainLooper()).idle();
        return result.getStringArrayListExtra("audio_path_list");
    }

    @Test
    public void conversionTilePicksTwoOfThreeAudioFilesAndOpensTheConverter() throws Exception {
        File a = store.addAudio(tmp.getRoot(), "Music/a.mp3", 2);
        File b = store.addAudio(tmp.getRoot(), "Music/b.wav", 2);
        File c = store.addAudio(tmp.getRoot(), "Music/c.flac", 3);
        FileSelectionActivity picker = openPicker(R.id.main_audio_conversion_layout, 3);
        // Newest first, with name, duration and size.
        View first = row(list(picker), 0);
        assertEquals("c.flac", name(first, R.id.audio_name_tv));
        assertEquals("00:03", name(first, R.id.audio_duration_tv));
        // The cover plays a preview; its button pauses it.
        first.findViewById(R.id.audio_cover_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MusicPlayDialog preview = dialog(picker, MusicPlayDialog.class);
        assertTrue(preview.getMediaPlayManager().isPlaying());
        preview.getDialog().findViewById(R.id.switch_iv).performClick();
        assertFalse(preview.getMediaPlayManager().isPlaying());
        preview.dismiss();
        assertEquals(List.of(c.getPath(), a.getPath()), pick(picker, 0, 2));
        Intent converter = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaConverterActivity.class.getName(), converter.getComponent().getClassName());
        assertEquals(SaveType.AUDIO_CONVERTER, converter.getSerializableExtra("key_type"));
        assertEquals(List.of(c.getPath(), a.getPath()), converter.getStringArrayListExtra("key_path_list"));
        // The converter's add button opens the picker for the free slots; its pick joins the list.
        MediaConverterActivity conv = Robolectric.buildActivity(MediaConverterActivity.class, converter).setup().get();
        MediaStoreHost.await(() -> conv.getViewModel().getMediaList().size() == 2);
        shadowOf(conv).clickMenuItem(R.id.menu_add);
        Intent more = shadowOf(conv).getNextStartedActivityForResult().intent;
        assertEquals(7, more.getIntExtra("media_max_select_num", 0));
        FileSelectionActivity picker2 = Robolectric.buildActivity(FileSelectionActivity.class, more).setup().get();
        MediaStoreHost.await(() -> list(picker2).getAdapter().getItemCount() == 3);
        row(list(picker2), 1).performClick();
        picker2.findViewById(R.id.file_go_layout).performClick();
        shadowOf(conv).receiveResult(more, shadowOf(picker2).getResultCode(), shadowOf(picker2).getResultIntent());
        MediaStoreHost.await(() -> conv.getViewModel().getMediaList().size() == 3);
        assertEquals(b.getPath(), conv.getViewModel().getMediaList().get(2).getFilePath());
    }

    @Test
    public void videoTilePicksTwoOfThreeVideosAndOpensTheConverter() throws Exception {
        File a = store.addVideo(tmp.getRoot(), "Movies/a.mp4", 1);
        File b = store.addVideo(tmp.getRoot(), "Movies/b.mkv", 1);
        store.addVideo(tmp.getRoot(), "Movies/c.mp4", 1);
        FileSelectionActivity picker = openPicker(R.id.main_audio_video_layout, 3);
        assertEquals("b.mkv", name(row(list(picker), 1), R.id.video_name_tv));
        assertEquals(List.of(b.getPath(), a.getPath()), pick(picker, 1, 2));
        Intent converter = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveType.VIDEO_TO_AUDIO, converter.getSerializableExtra("key_type"));
        assertEquals(List.of(b.getPath(), a.getPath()), converter.getStringArrayListExtra("key_path_list"));
    }

    @Test
    public void mergerTileStopsAtFiveAndTheSelectedListClears() throws Exception {
        for (int i = 1; i <= 6; i++) store.addAudio(tmp.getRoot(), "Music/" + i + ".mp3", 1);
        FileSelectionActivity picker = openPicker(R.id.main_audio_merger_layout, 6);
        for (int i = 0; i < 6; i++) row(list(picker), i).performClick();
        assertEquals(picker.getString(R.string.media_converter_file_select_max_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("5 selected", ((TextView) picker.findViewById(R.id.file_select_tv)).getText().toString());
        assertFalse(((CheckBox) row(list(picker), 5).findViewById(R.id.checkBox)).isChecked());
        picker.findViewById(R.id.file_select_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FileTotalSelectedDialog dialog = dialog(picker, FileTotalSelectedDialog.class);
        RecyclerView selected = dialog.getDialog().findViewById(R.id.selected_list_view);
        assertEquals(5, selected.getAdapter().getItemCount());
        dialog.getDialog().findViewById(R.id.clear_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Select up to 5 files", ((TextView) picker.findViewById(R.id.file_select_tv)).getText().toString());
        assertFalse(((CheckBox) row(list(picker), 0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void folderPanelAndSearchNarrowTheList() throws Exception {
        store.addAudio(tmp.getRoot(), "Music/song1.mp3", 1);
        store.addAudio(tmp.getRoot(), "Music/song2.mp3", 1);
        File talk = store.addAudio(tmp.getRoot(), "Download/talk.mp3", 1);
        FileSelectionActivity picker = openPicker(R.id.main_audio_conversion_layout, 3);
        picker.findViewById(R.id.folder_name_layout).performClick();
        RecyclerView folders = picker.findViewById(R.id.folder_list_view);
        MediaStoreHost.await(() -> folders.getAdapter().getItemCount() == 2);
        View download = null;
        for (int i = 0; i < 2; i++) {
            View folder = row(folders, i);
            if (name(folder, R.id.folder_name_tv).equals("Download")) download = folder;
            else assertEquals("2", name(folder, R.id.folder_num_tv));
        }
        download.performClick();
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 1);
        assertEquals("talk.mp3", name(row(list(picker), 0), R.id.audio_name_tv));
        assertEquals("Download", ((TextView) picker.findViewById(R.id.top_title_layout).findViewById(R.id.folder_name_tv)).getText().toString());
        // Search looks at every folder; a search with no match shows the empty view, which goes again.
        picker.findViewById(R.id.file_top_search_iv).performClick();
        EditText search = picker.findViewById(R.id.search_et);
        search.setText("song");
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 2);
        search.setText("zzz");
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list(picker).emptyView.getVisibility());
        search.setText("tal");
        MediaStoreHost.await(() -> list(picker).getAdapter().getItemCount() == 1);
        // Only the current empty view is on the window, hidden under a list with rows.
        assertEquals(list(picker).emptyView, picker.getWindow().getDecorView().findViewWithTag("layout/layout_empty_0"));
        assertEquals(View.GONE, list(picker).emptyView.getVisibility());
        assertEquals(List.of(talk.getPath()), pick(picker, 0));
    }

    @Test
    public void emptyStoreShowsTheEmptyView() throws Exception {
        FileSelectionActivity picker = openPicker(R.id.main_audio_video_layout, 0);
        MediaStoreHost.await(() -> list(picker).emptyView != null);
        assertEquals(View.VISIBLE, list(picker).emptyView.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.loading_progress).getVisibility());
    }
}
