/*
 * Drives the voice-effect screen under Robolectric with source audio that ffmpeg makes from TONE,
 * then checks playback position, effect switching, failing saves and the files that are saved. The
 * open, pickEffect and save helpers each idle the main looper by hand, so work the screen posts
 * runs before the next assertion. save runs the SaveActivity that Next starts and waits until its
 * status reads "SAVE_COMPLETED". analyse decodes the result with an external ffmpeg to measure
 * pitch and the level after the tone, so ffmpeg and ffprobe must be on the path.
 */
package com.fenvaro.voicechanger_component;

import static com.fenvaro.voicechanger_component.RecordTest.media;
import static com.fenvaro.voicechanger_component.RecordTest.seconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.store.MediaDatabase;
import app.paths.CachePaths;
import entity.PortfolioEntry;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The voice-effect screen and its save. The source: a 440 Hz tone for 1 s, then 1 s of silence. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /**
     * analyse depends on this layout: it measures pitch between 0.2 and 0.8 s, inside the tone,
     * and level between 1.02 and 1.04 s, just after the tone ends.
     */
    private static final String TONE = "sine=frequency=440:duration=1,apad=whole_dur=2";
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Polls every 20 ms for up to 30 s of wall time and fails with "timed out" past that, idling
     * the main looper each round so results posted from background work reach the UI; the final
     * idle runs whatever was posted as the condition turned true.
     */
    private static void until(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the screen through setup with the source path in the "media_filepath" extra, then
     * waits until getLoadingDialog returns null before returning it.
     */
    private static EvveTroActivity open(File source) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvveTroActivity.class)
                .putExtra("media_filepath", source.getPath());
        EvveTroActivity activity = Robolectric.buildActivity(EvveTroActivity.class, intent).setup().get();
        until(() -> activity.getLoadingDialog() == null);
        return activity;
    }

    /** Plays (sound time is SystemClock's) and lets the 800 ms position timer tick. */
    private static void play(long ms) throws Exception {
        // idleFor moves Robolectric's clock forward by ms, and that is the clock the player reads;
        // the real 1 s sleep lets background work catch up, and the last idle delivers its updates
        // to the seek bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not bound, so the list is
     * scrolled and laid out first.
     */
    private static View effect(EvveTroActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.voice_effect_list_view);
        list.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private static void pickEffect(EvveTroActivity activity, int index) {
        // The idle after the click applies its effects, such as selection and starting the
        // preview, before the caller asserts.
        effect(activity, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Next with a name; runs the save screen it opens and returns the saved file. */
    private static File save(EvveTroActivity activity, String name) throws Exception {
        ((EditText) activity.findViewById(R.id.export_et)).setText(name);
        activity.findViewById(R.id.next_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records the started intent instead of launching it, so the test builds
        // SaveActivity from that intent itself.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());
        SaveActivity saving = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        String format = ((android.widget.TextView) activity.findViewById(R.id.menu_format_type_tv)).getText().toString();
        // The expected name comes from the format label on screen, lower-cased; for example the
        // name "uncle" with a "FLAC" label gives VoiceChanger_uncle.flac.
        File saved = new File(CachePaths.INSTANCE.getVoiceChangerPath(), "VoiceChanger_" + name + "." + format.toLowerCase());
        until(() -> "SAVE_COMPLETED".equals(saving.getViewModel().getStatusLiveData().getValue()));
        assertTrue(saved.getPath(), saved.length() > 0);
        // The saved file must keep the 2 s length of the source, within 0.15 s.
        assertEquals(2.0, seconds(saved), 0.15);
        return saved;
    }

    /** [tone frequency in Hz from zero crossings, level just after the tone ends (the echo)]. */
    private static double[] analyse(File file) throws Exception {
        // Decodes to raw signed 16-bit little-endian mono PCM at 44100 Hz, written to standard
        // output.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getPath(), "-f", "s16le", "-ac", "1",
                "-ar", "44100", "-").start();
        // All output is read before waitFor, so a full pipe cannot stall the process.
        byte[] bytes = process.getInputStream().readAllBytes();
        process.waitFor();
        short[] samples = new short[bytes.length / 2];
        for (int i = 0; i < samples.length; i++) {
            // The low byte is masked to stop sign extension, and the high byte keeps its sign when
            // shifted, which gives a signed little-endian sample.
            samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        int crossings = 0;
        // Counts sign changes over samples 8821 to 35279, which is 0.6 s inside the tone.
        for (int i = (int) (0.2 * 44100) + 1; i < 0.8 * 44100; i++) {
            crossings += (samples[i - 1] < 0) != (samples[i] < 0) ? 1 : 0;
        }
        double energy = 0;
        // The window holds 882 samples (0.02 s); the result is their RMS.
        for (int i = (int) (1.02 * 44100); i < 1.04 * 44100; i++) {
            energy += (double) samples[i] * samples[i];
        }
        // A sine crosses zero twice per cycle: 440 Hz gives about 528 crossings, and 528 / 2 / 0.6
        // = 440. crossings / 2 is integer division.
        return new double[]{crossings / 2 / 0.6, Math.sqrt(energy / (0.02 * 44100))};
    }

    @Test
    public void previewsAnEffectAndSavesIt() throws Exception {
        File take = media(temp.getRoot(), "take.m4a", TONE);
        EvveTroActivity activity = open(take);
        // Six effects are listed, and the seek bar's maximum matches the 2000 ms source.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.voice_effect_list_view)).getAdapter().getItemCount());
        SeekBar bar = activity.findViewById(R.id.seek_bar);
        assertEquals(2000, bar.getMax(), 100);

        pickEffect(activity, 1);
        assertTrue(activity.getViewModel().isPlaying());
        play(600);
        assertEquals(600, bar.getProgress(), 100);

        activity.findViewById(R.id.switch_iv).performClick();
        assertFalse(activity.getViewModel().isPlaying());
        play(500);
        assertEquals(600, bar.getProgress(), 100);
        // Seek while paused, then play on from there.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Calling the listener's start and stop around setProgress makes the screen treat the
        // change as a user drag.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(1200);
        drag.onStopTrackingTouch(bar);
        activity.findViewById(R.id.switch_iv).performClick();
        play(300);
        // Playing resumes from the 1200 ms seek point: 1200 + 300 gives about 1500.
        assertEquals(1500, bar.getProgress(), 100);
        // Another effect while playing: the preview goes on with it.
        pickEffect(activity, 2);
        assertTrue(effect(activity, 2).isSelected());
        play(200);
        // Changing effect keeps the position: 1500 + 200 gives about 1700.
        assertEquals(1700, bar.getProgress(), 100);
        // Effect 1 is chosen again before saving, so the saved file must carry its lower pitch.
        pickEffect(activity, 1);

        ((EditText) activity.findViewById(R.id.export_et)).setText("");
        // An empty name disables Next.
        assertFalse(activity.findViewById(R.id.next_tv).isEnabled());
        File saved = save(activity, "male");
        double[] male = analyse(saved);
        assertTrue("lower than 440 Hz: " + male[0], male[0] < 420);
        // runBlocking lets Java call the suspending DAO query by passing the continuation itself.
        List<PortfolioEntry> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> MediaDatabase.getInstance().portfolioDataSource().getBySaveType("VoiceChanger", cont));
        assertTrue(rows.stream().anyMatch(row -> saved.getPath().equals(row.filePath)));
    }

    @Test
    public void aSaveThatFailsStopsItsProgress() throws Exception {
        File voice = media(temp.getRoot(), "gone.wav", TONE);
        EvveTroActivity activity = open(voice);
        pickEffect(activity, 1);
        // The source is gone by the time it is saved: the effect cannot be written.
        assertTrue(voice.delete());
        ((EditText) activity.findViewById(R.id.export_et)).setText("gone");
        activity.findViewById(R.id.next_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SaveActivity saving = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        // Waits until the first queued media reports failure.
        until(() -> saving.getViewModel().mediaList.get(0).isFailure());
        // The sleep and idle let progress updates that were already under way arrive before
        // observation starts.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> progress = new ArrayList<>();
        // observeForever delivers the current value at once, which is why the list is cleared
        // next.
        saving.getViewModel().getProgressLiveData().observeForever(progress::add);
        progress.clear();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No progress update may arrive during the 300 ms after the failure.
        assertEquals(List.of(), progress);
    }

    @Test
    public void twoEffectsGiveDifferentFilesAndANameIsNotReused() throws Exception {
        File voice = media(temp.getRoot(), "voice.wav", TONE);
        EvveTroActivity activity = open(voice);
        pickEffect(activity, 2);
        double[] female = analyse(save(activity, "female"));

        // A new screen on the same source gives a second save under another effect.
        activity = open(voice);
        pickEffect(activity, 4);
        // The format menu opens a popup, and its FLAC entry changes the format that save expects.
        activity.findViewById(R.id.menu_format_type_layout).performClick();
        PopupWindow formats = activity.getMPopupWindow();
        formats.getContentView().findViewById(R.id.flac_tv).performClick();
        File flac = save(activity, "uncle");
        double[] uncle = analyse(flac);

        assertTrue("higher than 440 Hz: " + female[0], female[0] > 460);
        assertTrue("lower than 440 Hz: " + uncle[0], uncle[0] < 420);
        // Uncle's echo sounds on after the tone ends; female has none and is silent there.
        assertTrue(female[1] < 50 && uncle[1] > 100);
        // ffprobe reports the container name, so this checks the real format and not only the
        // extension.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of",
                "csv=p=0", flac.getPath()).start();
        assertEquals("flac", new String(probe.getInputStream().readAllBytes()).trim());

        // The same name again: the warning shows and nothing is saved.
        ((EditText) activity.findViewById(R.id.export_et)).setText("uncle");
        activity.findViewById(R.id.next_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reusing a saved name shows the repeat warning and starts no save screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.export_name_repeat_tv).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
