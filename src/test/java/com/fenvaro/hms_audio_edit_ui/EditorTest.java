/*
 * Drives the audio editor through Robolectric the way a user reaches it. The main activity is set
 * up and a tile is clicked. The captured picker intent is answered with a list of file paths. The
 * edit activity that the main screen then starts is built from its own intent and awaited until
 * its first lane holds every file. Each controller built along the way goes into a list that the
 * @After method pauses, stops and destroys. The static open and assets helpers are shared with the
 * other editor test classes, which pass in their own list.
 */
package com.fenvaro.hms_audio_edit_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import host.MediaStoreHost;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The audio editor opened from the main screen's edit tile: timeline, playback, leaving. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Holds the generated tone files; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Every controller started by open, main screen and editor alike, in start order, so close can
     * tear them all down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() {
        // Each activity goes back out through pause, stop and destroy in that order, so nothing
        // started in one test outlives it.
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    /** Main screen → edit tile → the picker returns the files → the editor, with its files on the timeline. */
    public static HmsAudioEditActivity open(List<ActivityController<?>> screens, File... files) throws Exception {
        // Delegates to the tile variant with the main screen's audio edit tile id.
        return open(screens, audioeditor.videotomp3.videotoaudio.audioconverter.R.id.main_audio_edit_layout, files);
    }

    /** The same through another tile of the main screen (e.g. the merger's). */
    public static HmsAudioEditActivity open(List<ActivityController<?>> screens, int tile, File... files) throws Exception {
        // Robolectric's application reports permissions as denied until they are granted, so both
        // storage permissions are granted before the main screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the main activity through create, start, resume and visible.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(mainScreen);
        MainActivity main = mainScreen.get();
        // The shadow records the activity started for a result instead of launching it, so the
        // picker intent is read back here in order to answer it.
        main.findViewById(tile).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) paths.add(file.getPath());
        // The picker's answer is result code 200 with the file paths, in argument order, under
        // audio_path_list; the main screen reacts by starting the editor.
        shadowOf(main).receiveResult(picker, 200, new Intent().putStringArrayListExtra("audio_path_list", paths));
        Intent edit = shadowOf(main).getNextStartedActivity();
        // The activity started in reaction must be the editor.
        assertEquals(HmsAudioEditActivity.class.getName(), edit.getComponent().getClassName());
        // Built from the very intent the main screen sent, so the editor receives the picked files
        // exactly as they were handed over.
        ActivityController<HmsAudioEditActivity> editor = Robolectric.buildActivity(HmsAudioEditActivity.class, edit).setup();
        screens.add(editor);
        // the files are on the timeline and the loading view is gone: the editor takes taps
        MediaStoreHost.await(() -> editor.get().findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE
                && assets(editor.get()).size() == files.length);
        // Returned only after the wait, so callers can tap the editor straight away.
        return editor.get();
    }

    /**
     * Reads only the first audio lane; open's wait relies on the picked files all landing there,
     * so with two files this list holds two.
     */
    public static List<HAEAudioAsset> assets(AudioClipsActivity editor) {
        return editor.getEditor().getTimeLine().getAllAudioLane().get(0).getAssets();
    }

    /**
     * Writes an audio file of the given length in seconds into the temporary folder through
     * MediaStoreHost.
     */
    private File tone(String name, int seconds) throws Exception {
        return new MediaStoreHost().addAudio(tmp.getRoot(), name, seconds);
    }

    @Test
    public void opensAFileAsOneAssetWithItsDurationAndTheMenu() throws Exception {
        HmsAudioEditActivity editor = open(screens, tone("tone.wav", 2));
        HAEAsset asset = assets(editor).get(0);
        // Two seconds of tone must span 2000 ms from start to end time, give or take 50 ms.
        assertEquals(2000, asset.getEndTime() - asset.getStartTime(), 50);
        // The title is the app's own string resource, not one from the editor library's resources.
        assertEquals(getString(com.fenvaro.string4converter2.R.string.media_converter_audio_edit), editor.toolbar.getTitle());
        RecyclerView menu = editor.findViewById(R.id.rv_menu_edit);
        // Only checks that the bottom menu has entries; the exact count depends on which entries
        // the editor shows.
        assertTrue(menu.getAdapter().getItemCount() > 0);
    }

    @Test
    public void playMovesThePlayTimeAndPauseStopsIt() throws Exception {
        // Three seconds leave room for 1.2 s of play without reaching the end of the asset.
        HmsAudioEditActivity editor = open(screens, tone("tone.wav", 3));
        HuaweiAudioEditor engine = editor.getEditor();
        TextView time = editor.findViewById(R.id.tv_show_time);
        String atStart = time.getText().toString();
        editor.findViewById(R.id.iv_play).performClick();
        assertTrue(engine.isPlaying());
        // Real time is slept so playback can advance; idling the main looper afterwards runs the
        // UI updates queued meanwhile.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        editor.findViewById(R.id.iv_play).performClick();
        assertFalse(engine.isPlaying());
        long paused = engine.getTimeLine().getCurrentTime();
        // After about 1.2 s of play the paused position must be at least 1000 ms.
        assertTrue("play time " + paused, paused >= 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The shown time text must have moved off its starting value.
        assertFalse(atStart.equals(time.getText().toString()));
        Thread.sleep(300);
        // Another 300 ms while paused must leave the position exactly where it stopped.
        assertEquals(paused, engine.getTimeLine().getCurrentTime());
    }

    @Test
    public void backAsksToConfirmAndLeaves() throws Exception {
        HmsAudioEditActivity editor = open(screens, tone("tone.wav", 1));
        // Back does not finish the editor; it shows a dialog tagged confirmDialog, and the looper
        // is idled first because fragment transactions are queued.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("confirmDialog");
        assertNotNull(confirm);
        assertFalse(editor.isFinishing());
        // Only the dialog's OK view actually finishes the editor.
        confirm.requireView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    /**
     * Reads app strings through the Robolectric application context.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
