/*
 * Runs real conversions end to end. ffmpeg makes the input files, and the converter screen is
 * started with their paths the way the picker result would start it. The test picks a format and
 * starts the save screen that the Next button opens. It then drives the looper until the save view
 * model reports completion. Outputs are checked with ffprobe for format and duration, in the
 * converter's cache folder and in the portfolio table. ffmpeg and ffprobe are launched by name, so
 * both must be on the PATH.
 */
package com.fenvaro.common.ui.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.media.store.MediaDatabase;
import app.paths.CachePaths;
import com.fenvaro.common.R;
import enums.SaveType;
import portfolio.PortfolioStore;

@RunWith(RobolectricTestRunner.class)
public class AudioConversionTest {
    /**
     * Every controller made in a test goes here through keep, so close destroys each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends ActivityController<?>> T keep(T screen) {
        screens.add(screen);
        return screen;
    }

    /** Screens left open would be recreated by another test's theme change. */
    @After
    public void close() {
        screens.forEach(screen -> screen.pause().stop().destroy());
        screens.clear();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Makes a media file with ffmpeg: lavfi source and its output name. */
    private String make(String source, String name) throws Exception {
        File out = new File(tmp.getRoot(), name);
        // -y overwrites an existing file, -v error limits output to errors, lavfi makes a
        // synthetic source, and the container comes from the file extension.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source, out.getPath());
        return out.getPath();
    }

    private static String run(String... cmd) throws Exception {
        // stderr is merged into stdout, so a failing tool's messages become the assertion message
        // on the next check.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder text = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) text.append(line).append('\n');
        }
        // Any nonzero exit fails the test with the tool's full output.
        assertEquals(text.toString(), 0, p.waitFor());
        return text.toString().trim();
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 60 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline; each round moves the looper clock by 100 ms, and the 20 ms sleep
        // gives background conversion threads real time to progress.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Two more seconds of looper time let the updates posted after the condition run, such as
        // titles and list changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private ActivityController<SaveActivity> convert(String format, String... paths) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As AudioResultHandler starts the converter after the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaConverterActivity.class);
        intent.putExtra("key_type", SaveType.AUDIO_CONVERTER);
        intent.putStringArrayListExtra("key_path_list", new ArrayList<>(Arrays.asList(paths)));
        MediaConverterActivity converter = keep(Robolectric.buildActivity(MediaConverterActivity.class, intent)).setup().get();
        // The converter loads the paths asynchronously, so the test waits until all of them are
        // listed.
        idleUntil(() -> converter.getViewModel().getMediaList().size() == paths.length);

        converter.findViewById(com.fenvaro.hms_component.R.id.menu_format_type_layout).performClick();
        // Any format other than flac or wav falls through to mp3.
        int id = format.equals("flac") ? R.id.flac_tv : format.equals("wav") ? R.id.wav_tv : R.id.mp3_tv;
        converter.mPopupWindow.getContentView().findViewById(id).performClick();
        converter.findViewById(com.fenvaro.hms_component.R.id.next_tv).performClick();
        // Idling lets the Next tap start the save screen, whose intent is read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Intent save = shadowOf(converter).getNextStartedActivityForResult().intent;
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        return keep(Robolectric.buildActivity(SaveActivity.class, save)).setup();
    }

    private static String probe(String path) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration", "-of", "default=nw=1", path);
    }

    private static double seconds(String probe) {
        // The (?s) flag lets .* cross line breaks; for "format_name=wav\nduration=2.000000" the
        // capture is 2.000000, parsed as 2.0.
        return Double.parseDouble(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
    }

    /** The portfolio rows of the converter for this output file. */
    private static int portfolioRows(File out) {
        // Counts only converter rows for this exact output path, so rows from other tests' files
        // don't count.
        return MediaDatabase.getInstance().getDatabase().getOpenHelper().getReadableDatabase().query(
                "SELECT * FROM portfolio WHERE saveType = 'AudioConverter' AND filePath = ?", new Object[] {out.getPath()}).getCount();
    }

    private static File output(String name) {
        // Outputs go to the converter cache folder under the input's name with the new extension.
        return new File(CachePaths.INSTANCE.getAudioConverterPath(), name);
    }

    @Test
    public void convertsTwoInputsToFlacIntoThePortfolio() throws Exception {
        String wav = make("sine=frequency=440:duration=2", "tone.wav");
        String mp3 = make("sine=frequency=660:duration=3", "voice.mp3");
        // Taken before converting, so the two new outputs should add exactly 2.
        int before = PortfolioStore.getCount();
        SaveActivity save = convert("flac", wav, mp3).get();
        // The toolbar shows the queue's title, and follows it to the end.
        assertEquals(String.format(save.getString(com.fenvaro.string4converter2.R.string.media_converter_saving_much), 0, 2),
                save.getDataBinding().toolbar.getTitle().toString());
        idleUntil(() -> save.getViewModel().getSaveCompleted());
        assertEquals(save.getString(com.fenvaro.string4converter2.R.string.media_converter_save_success),
                save.getDataBinding().toolbar.getTitle().toString());

        for (String in : new String[] {wav, mp3}) {
            // Swaps only the last extension, e.g. tone.wav becomes tone.flac.
            File out = output(new File(in).getName().replaceAll("\\.\\w+$", ".flac"));
            String probe = probe(out.getPath());
            assertTrue(probe, probe.contains("format_name=flac"));
            // Each output must last as long as its input, within 0.1 s.
            assertEquals(seconds(probe(in)), seconds(probe), 0.1);
            assertEquals(1, portfolioRows(out));
        }
        assertEquals(before + 2, PortfolioStore.getCount());
    }

    @Test
    public void aCancelledPendingRowIsNotConverted() throws Exception {
        String first = make("sine=duration=2", "first.wav");
        String second = make("sine=duration=2", "second.wav");
        ActivityController<SaveActivity> screen = convert("mp3", first, second);
        SaveActivity save = screen.get();
        shadowOf(Looper.getMainLooper()).idle(); // the first row starts; its end waits for the looper
        RecyclerView list = save.getDataBinding().saveListView;
        // Row 1's more button opens a dialog; its positive button cancels that still-pending row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        save.dialog.getDialog().findViewById(R.id.positive_tv).performClick();
        idleUntil(() -> save.getViewModel().getSaveCompleted());

        assertTrue(probe(output("first.mp3").getPath()).contains("format_name=mp3"));
        // The cancelled row leaves neither a file nor a portfolio row.
        assertFalse(output("second.mp3").exists());
        assertEquals(0, portfolioRows(output("second.mp3")));
        // A theme change (or turning the device) recreates the screen: nothing is converted again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // Three wall-clock seconds of idling give the recreated screen time to start any work it
        // would do.
        long end = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > end);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Still one file named first and one portfolio row after recreation.
        assertEquals(1, new File(CachePaths.INSTANCE.getAudioConverterPath()).list((dir, name) -> name.startsWith("first")).length);
        assertEquals(1, portfolioRows(output("first.mp3")));
    }

    @Test
    public void aFailedInputIsMarkedAndTheQueueGoesOn() throws Exception {
        // Text bytes under an .mp3 name, so conversion of this input fails.
        File bad = tmp.newFile("broken.mp3");
        Files.write(bad.toPath(), "no audio here".getBytes());
        String good = make("sine=duration=1", "fine.mp3");
        SaveActivity save = convert("wav", bad.getPath(), good).get();
        // Waits for row 0 to be marked failed before reading its state view; the next wait lets
        // the rest of the queue finish.
        idleUntil(() -> save.getViewModel().mediaList.get(0).isFailure());
        TextView state = save.getDataBinding().saveListView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state_tv);
        idleUntil(() -> save.getViewModel().getSaveCompleted());

        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(save.getString(com.fenvaro.string4converter2.R.string.media_converter_saving_failure), state.getText().toString());
        assertFalse(output("broken.wav").exists());
        assertTrue(probe(output("fine.wav").getPath()).contains("format_name=wav"));
        assertEquals(1, portfolioRows(output("fine.wav")));
        // The screen then lists only the saved result, with its length read from the file.
        RecyclerView saved = save.getDataBinding().saveListSaveView;
        assertEquals(View.VISIBLE, saved.getVisibility());
        assertEquals(1, saved.getAdapter().getItemCount());
        // The 1-second input's result shows 00:01.
        assertEquals("00:01", ((TextView) saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.duration_tv)).getText().toString());
        // The toolbar's back arrow leaves the screen once results are saved.
        Toolbar toolbar = save.getDataBinding().toolbar;
        // The navigation button is an ImageButton child of the Toolbar, so clicking every
        // ImageButton child presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(save.isFinishing());
    }
}
