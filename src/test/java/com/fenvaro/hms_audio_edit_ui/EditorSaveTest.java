/*
 * Covers saving from the audio editor. A test opens the editor on generated tones through
 * EditorTest.open and edits the timeline by tapping tracks and bottom-menu entries. It then opens
 * the save dialog from the toolbar, and save() confirms it, runs the save screen to completion and
 * returns the expected output path. Outputs are checked with ffprobe (format, duration, sample
 * rate), ffmpeg's astats (loudness) and the portfolio table. The merger test opens the editor
 * through the main screen's merger tile with two files. Controllers collected in screens are
 * destroyed after each test.
 */
package com.fenvaro.hms_audio_edit_ui;

import static com.fenvaro.hms_audio_edit_ui.EditorTest.assets;
import static com.fenvaro.hms_audio_edit_ui.EditorTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.media.store.MediaDatabase;
import app.paths.CachePaths;
import host.MediaStoreHost;

/** Saving from the editor (SaveDialog → save screen → file and portfolio) and the audio merger. */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() {
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    private File tone(String name, int seconds) throws Exception {
        // The last argument is the length in seconds.
        return new MediaStoreHost().addAudio(tmp.getRoot(), name, seconds);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the bottom menu's entry with this label. */
    private static void menu(HmsAudioEditActivity editor, int label) {
        // Only bound children are searched, so an entry not laid out counts as missing and throws.
        RecyclerView menu = editor.findViewById(R.id.rv_menu_edit);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView item = menu.getChildAt(i).findViewById(R.id.tv_menu_item);
            if (item.getText().toString().equals(editor.getString(label))) {
                click(item);
                return;
            }
        }
        throw new AssertionError("no menu entry " + editor.getString(label));
    }

    /** Taps the track of this timeline asset. */
    private static void tapTrack(View view, String uuid) {
        // Walks the view tree depth first and clicks every track view whose asset has this uuid.
        if (view instanceof WaveMasterTrackView && ((WaveMasterTrackView) view).getAsset().getUuid().equals(uuid)) {
            click(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapTrack(((ViewGroup) view).getChildAt(i), uuid);
        }
    }

    private static String probe(String path) throws Exception {
        // Also asks for the stream sample rate, which the tests check next to format and duration.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration:stream=sample_rate",
                "-of", "default=nw=1", path).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes());
        assertEquals(text, 0, p.waitFor());
        return text;
    }

    /** The file's overall RMS level in dB (ffmpeg's astats). */
    private static double rmsLevel(File file) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-i", file.getPath(), "-af", "astats", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes());
        assertEquals(text, 0, p.waitFor());
        // The greedy leading .* makes the regex take the last RMS level line in ffmpeg's output.
        return Double.parseDouble(text.replaceAll("(?s).*RMS level dB: (-?[0-9.]+).*", "$1"));
    }

    private static double seconds(String probe) {
        return Double.parseDouble(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
    }

    private static int portfolioRows(String type, File out) {
        return MediaDatabase.getInstance().getDatabase().getOpenHelper().getReadableDatabase().query(
                "SELECT * FROM portfolio WHERE saveType = ? AND filePath = ?", new Object[] {type, out.getPath()}).getCount();
    }

    /** Toolbar save → the save dialog. */
    private static SaveDialog saveDialog(HmsAudioEditActivity editor) {
        editor.toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
        idle();
        // Returns null if no dialog with this tag was added.
        return (SaveDialog) editor.getSupportFragmentManager().findFragmentByTag("dialog_save");
    }

    /** The save screen the editor started, if any. */
    private static Intent saveScreen(Activity editor) {
        // Drains the intents started for a result until one targets the save screen; with none
        // left it returns null.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(editor).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent().getClassName().equals(SaveActivity.class.getName())) return next.intent;
        }
        return null;
    }

    /** Confirms the dialog, runs the save screen to its end and goes home; returns the saved file. */
    private File save(HmsAudioEditActivity editor, SaveDialog dialog, String folder, String ext) throws Exception {
        // Read before confirming, since the output file takes this name.
        String name = dialog.nameEditText.getText().toString();
        click(dialog.requireView().findViewById(R.id.confirm_tv));
        Intent intent = saveScreen(editor);
        ActivityController<SaveActivity> screen = Robolectric.buildActivity(SaveActivity.class, intent).setup();
        screens.add(screen);
        SaveActivity save = screen.get();
        long end = System.currentTimeMillis() + 60_000;
        // Polls on wall-clock time while moving the looper clock, as background saving needs real
        // time; it gives up after 60 s.
        while (!save.getViewModel().getSaveCompleted()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, save.getDataBinding().saveListView.getAdapter().getItemCount());
        // Home sets RESULT_OK; Robolectric doesn't deliver it, so it is handed to the editor,
        // which finishes and clears its timeline.
        shadowOf(save).clickMenuItem(com.fenvaro.common.R.id.menu_home);
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        // The expected output path, e.g. audioEditorPath/AudioEditor_tone.flac.
        return new File(folder, name + "." + ext);
    }

    @Test
    public void savesTheEditedTimelineInTheChosenFormatAndRate() throws Exception {
        HmsAudioEditActivity editor = open(screens, tone("tone.wav", 3));
        HuaweiAudioEditor engine = editor.getEditor();
        // Play about a second, pause, then split the track there and delete its right part.
        click(editor.findViewById(R.id.iv_play));
        Thread.sleep(1000);
        click(editor.findViewById(R.id.iv_play));
        tapTrack(editor.getWindow().getDecorView(), assets(editor).get(0).getUuid());
        menu(editor, R.string.audio_menu_split);
        assertEquals(2, assets(editor).size());
        // End of the left part in ms; the saved file must last kept / 1000 s within 0.1 s.
        long kept = assets(editor).get(0).getEndTime();
        // With one asset the editor drops Delete from the menu; back and a new tap bring it back.
        click(editor.findViewById(R.id.iv_menu_back));
        tapTrack(editor.getWindow().getDecorView(), assets(editor).get(1).getUuid());
        menu(editor, R.string.audio_menu_delete);
        assertEquals(1, assets(editor).size());

        SaveDialog dialog = saveDialog(editor);
        // The default name is the prefix plus the input's base name.
        assertEquals("AudioEditor_tone", dialog.nameEditText.getText().toString());
        click(dialog.formatLayout);
        click(dialog.popupWindow.getContentView().findViewById(R.id.flac_tv));
        click(dialog.sampleLayout);
        // The second sample-rate entry, checked as 48000 Hz below.
        click(dialog.popupWindow.getContentView().findViewById(R.id.sample_two_tv));
        File out = save(editor, dialog, CachePaths.audioEditorPath, "flac");

        String probe = probe(out.getPath());
        assertTrue(probe, probe.contains("format_name=flac") && probe.contains("sample_rate=48000"));
        assertEquals(kept / 1000.0, seconds(probe), 0.1);
        // Shorter than the 3 s input, so the right part really was deleted.
        assertTrue(seconds(probe) < 2.5);
        assertEquals(1, portfolioRows("AudioEditor", out));
        // The editor is cleaned up and closed.
        assertTrue(editor.isFinishing());
        // Saving empties the engine's timeline.
        assertTrue(engine.getTimeLine().getAllAssets().isEmpty());
    }

    @Test
    public void mergesTwoFilesIntoOneAsLongAsBothAtTheirLevel() throws Exception {
        File one = tone("one.wav", 1);
        HmsAudioEditActivity editor = open(screens, audioeditor.videotomp3.videotoaudio.audioconverter.R.id.main_audio_merger_layout,
                one, tone("two.wav", 2));
        assertEquals(editor.getString(com.fenvaro.string4converter2.R.string.media_converter_audio_merge), editor.toolbar.getTitle());
        // The second file starts right after the 1-second first one, within 50 ms, so the merge
        // lasts 1 + 2 = 3 s.
        assertEquals(1000, assets(editor).get(1).getStartTime(), 50);
        SaveDialog dialog = saveDialog(editor);
        assertEquals("AudioMerger_one", dialog.nameEditText.getText().toString());
        File out = save(editor, dialog, CachePaths.audioMergerPath, "mp3");

        String probe = probe(out.getPath());
        // Saved without changing format or rate, the merge comes out as mp3 at 44100 Hz.
        assertTrue(probe, probe.contains("format_name=mp3") && probe.contains("sample_rate=44100"));
        assertEquals(3.0, seconds(probe), 0.1);
        // Untouched (mono) parts keep their level in the stereo file.
        assertEquals(rmsLevel(one), rmsLevel(out), 0.5);
        assertEquals(1, portfolioRows("AudioMerger", out));
    }

    @Test
    public void aTakenOrEmptyNameIsNotSaved() throws Exception {
        HmsAudioEditActivity editor = open(screens, tone("take.wav", 1));
        assertTrue(new File(CachePaths.audioEditorPath).mkdirs() || new File(CachePaths.audioEditorPath).isDirectory());
        // A file with the default name already exists, so the dialog's suggested name is taken.
        assertTrue(new File(CachePaths.audioEditorPath, "AudioEditor_take.mp3").createNewFile());
        SaveDialog dialog = saveDialog(editor);
        View repeat = dialog.requireView().findViewById(R.id.export_name_repeat_tv);
        TextView confirm = dialog.requireView().findViewById(R.id.confirm_tv);
        // Confirming a taken name shows the warning, disables confirm and starts no save screen.
        click(confirm);
        assertEquals(View.VISIBLE, repeat.getVisibility());
        assertFalse(confirm.isEnabled());
        assertNull(saveScreen(editor));
        // Clearing the name hides the warning, but an empty name keeps confirm disabled until a
        // new name is typed.
        click(dialog.clearIcon);
        assertEquals(View.GONE, repeat.getVisibility());
        assertFalse(confirm.isEnabled());
        dialog.nameEditText.setText("take 2");
        assertTrue(confirm.isEnabled());
    }
}
