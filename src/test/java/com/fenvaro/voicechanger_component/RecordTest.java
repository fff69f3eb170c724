/*
 * Drives the record screen under Robolectric; before each test, open writes a 10 s 440 Hz tone and
 * stores its path under MediaRecorderHost.KEY_SOURCE, which the recording reads. Tests cover
 * recording with pause and resume handed on to the effect screen, reset and back discarding a
 * take, refusing the microphone, and picking a file. They also run AudioRecorder's segment merge
 * directly on hand-made files. record lets wall time pass while idling both the main looper and
 * the recorder's sampling HandlerThread, so a take grows in real time. media and seconds are
 * shared with EffectsTest.
 */
package com.fenvaro.voicechanger_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.common.weight.dialog.CommonDialog;
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity;
import com.fenvaro.voicechanger_component.ui.record.RecordActivity;
import com.fenvaro.voicechanger_component.weight.SoundSpectrumView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import app.callback.RecordCallback;
import app.paths.CachePaths;
import app.recorder.AudioRecorder;
import app.recorder.StopRecordingTask;
import host.MediaRecorderHost;
import host.MediaStoreHost;
import recording.RecordingViewModel;

/** The record screen: the host's microphone hears a tone made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Both are set by open before each test.
     */
    private RecordActivity activity;
    private RecordingViewModel vm;

    /**
     * Runs ffmpeg on a lavfi filter graph, with the output format taken from the file's extension;
     * -y overwrites, and any exit code other than 0 fails the test.
     */
    static File media(File dir, String name, String lavfi) throws Exception {
        File file = new File(dir, name);
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", lavfi, file.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return file;
    }

    /**
     * Converts the probed length to seconds, for example 2000 ms to 2.0.
     */
    static double seconds(File file) throws Exception {
        return MediaStoreHost.probeMillis(file) / 1000.0;
    }

    @Before
    public void open() throws Exception {
        File tone = media(temp.getRoot(), "voice.wav", "sine=frequency=440:duration=10");
        Application app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the source path is in place before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(MediaRecorderHost.KEY_SOURCE, tone.getPath()).commit();
        // With these permissions granted, record starts without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        vm = activity.getViewModel();
    }

    /** Lets wall time pass (the recorder's clock) while its sampling thread and the screen run. */
    private void record(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The sampling looper is idled only while a recording runs and its thread is alive,
            // because after a stop the thread may have quit.
            HandlerThread sampling = vm.isRecording() ? vm.getRecorder().thread : null;
            if (sampling != null && sampling.isAlive()) {
                shadowOf(sampling.getLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirmDialog() {
        // reduce keeps the last match, so the newest CommonDialog is the one confirmed.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialog).reduce((a, b) -> b).orElse(null);
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.positive_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsWithPauseAndResumeIntoOneFileHandedToTheEffects() throws Exception {
        TextView time = activity.findViewById(R.id.record_time_tv);
        SoundSpectrumView spectrum = activity.findViewById(R.id.record_spectrum_view);
        click(R.id.record_star_layout);
        assertTrue(vm.isRecording());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_switch_layout).getVisibility());
        record(800);
        // The timer has moved and the spectrum has at least 500 ms of position; a bar taller than
        // 1 dp shows that real levels were read from the tone.
        assertNotEquals("00:00.0", time.getText().toString());
        assertTrue(spectrum.currentPosition >= 500);
        assertTrue(spectrum.amplitudes.values().stream().anyMatch(h -> h > SoundSpectrumView.dpToPx(1f)));

        click(R.id.record_switch_layout);
        assertTrue(vm.isPaused());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_pause_tv).getVisibility());
        String paused = time.getText().toString();
        record(600);
        // While paused the time label stays frozen.
        assertEquals(paused, time.getText().toString());
        click(R.id.record_switch_layout);
        assertFalse(vm.isPaused());
        record(700);

        // Read before the stop click, because stopping sets the time label back to "00:00.0".
        long recorded = vm.getRecordedDuration();
        Thread sampling = vm.getRecorder().thread;
        click(R.id.record_star_layout);
        // Joining the sampling thread waits for its merge to finish, which creates the take.
        sampling.join(10000);
        shadowOf(Looper.getMainLooper()).idle();

        Intent effects = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EvveTroActivity.class.getName(), effects.getComponent().getClassName());
        File take = new File(effects.getStringExtra("media_filepath"));
        assertTrue(take.getPath(), take.isFile());
        // 800 + 700 ms are recorded and the 600 ms pause is left out, so the result must fall
        // between 1400 and 2500 ms; the file's length must then match.
        assertTrue(String.valueOf(recorded), recorded >= 1400 && recorded < 2500);
        assertEquals(recorded / 1000.0, seconds(take), 0.2);
        assertEquals("00:00.0", time.getText().toString());
        // After stopping, no temporary segments remain.
        assertEquals(0, new File(CachePaths.INSTANCE.getAmrTempFilePath()).list().length);
    }

    @Test
    public void resetAndBackWhileRecordingDiscardTheTake() throws Exception {
        click(R.id.record_star_layout);
        record(600);
        // Reset asks for confirmation; once confirmed, the timer reads zero and reset is hidden.
        click(R.id.record_reset_layout);
        confirmDialog();
        assertFalse(vm.isRecording());
        assertEquals("00:00.0", ((TextView) activity.findViewById(R.id.record_time_tv)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.record_reset_layout).getVisibility());

        click(R.id.record_star_layout);
        record(300);
        // Back while recording asks first instead of finishing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        confirmDialog();
        assertFalse(vm.isRecording());
        record(100);
        // A discarded take opens no effect screen and leaves no segments; a second back then
        // finishes.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, new File(CachePaths.INSTANCE.getAmrTempFilePath()).list().length);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Taps record and refuses the microphone (for good or not); whether the settings dialog shows. */
    private boolean refuseMicrophone(boolean forGood) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // A rationale of true stands for a refusal that is not for good.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, !forGood);
        click(R.id.record_star_layout);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Denies only RECORD_AUDIO and grants any other permission asked for in the same request.
        int[] answers = new int[request.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.RECORD_AUDIO.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vm.isRecording());
        // True when any CommonDialog fragment exists after the refusal.
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialog);
    }

    @Test
    public void aMicrophoneRefusedForGoodShowsTheSettingsDialogAFirstRefusalDoesNot() {
        assertFalse(refuseMicrophone(false));
        // The first call shows no dialog, so one found now comes from the refusal for good.
        assertTrue(refuseMicrophone(true));
    }

    @Test
    public void aPickedFileOpensTheEffects() throws Exception {
        File song = media(temp.getRoot(), "song.mp3", "sine=frequency=300:duration=2");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_file_selection));
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileSelectionActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(song.getPath());
        // 200 is the result code the screen acts on; the list carries the one picked path.
        shadowOf(activity).receiveResult(picker, 200, new Intent().putStringArrayListExtra("audio_path_list", picked));
        shadowOf(Looper.getMainLooper()).idle();
        Intent effects = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EvveTroActivity.class.getName(), effects.getComponent().getClassName());
        assertEquals(song.getPath(), effects.getStringExtra("media_filepath"));
        // A picker closed without a choice opens nothing.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_file_selection));
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled result with no data must start nothing.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** Counts what a recorder reports. */
    static final class Reports implements RecordCallback {
        int completed;
        int errors;

        @Override public void onAmplitude(long timeMs, int amplitude) { }
        @Override public void onElapsedTime(long elapsedMs) { }
        @Override public void onStopped() { }
        @Override public void onComplete() { completed++; }
        @Override public void onError() { errors++; }
    }

    /** Runs a stop's merge (as the recorder's thread does); false when it has not ended within 10 s. */
    private static boolean merge(AudioRecorder recorder) throws Exception {
        // Runs the task on a daemon thread, so a merge that hangs cannot keep the JVM alive.
        Thread thread = new Thread(new StopRecordingTask(recorder, true));
        thread.setDaemon(true);
        Throwable[] failure = new Throwable[1];
        // An exception on that thread would otherwise be lost; it is kept and thrown again as an
        // AssertionError.
        thread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        thread.start();
        thread.join(10000);
        if (failure[0] != null) {
            throw new AssertionError("the merge failed", failure[0]);
        }
        return !thread.isAlive();
    }

    private File segment(String name, String bytes) throws Exception {
        File file = new File(temp.getRoot(), name);
        // Writes the text as raw ASCII bytes, so a segment's contents are exactly the given
        // string.
        Files.write(file.toPath(), bytes.getBytes("US-ASCII"));
        return file;
    }

    @Test
    public void aTakeStoppedAtOnceWithAnEmptySegmentEndsItsMerge() throws Exception {
        Reports reports = new Reports();
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), reports);
        // A single segment with no bytes.
        recorder.filePaths = new ArrayList<>(Arrays.asList(segment("segment.m4a", "").getPath()));
        File take = new File(temp.getRoot(), "take.m4a");
        recorder.outputPath = take.getPath();
        assertTrue(merge(recorder));
        assertTrue(take.isFile());
        // The merge still writes an empty take, reports completion once, and clears the segment
        // list.
        assertEquals(0, take.length());
        assertEquals(1, reports.completed);
        assertTrue(recorder.filePaths.isEmpty());
    }

    @Test
    public void amrSegmentsMergeBehindOneHeaderWhenALaterOneIsEmptyOrShort() throws Exception {
        Reports reports = new Reports();
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), reports);
        // Each full segment is the "#!AMR\n" header plus data; b is empty and c is shorter than
        // the header.
        recorder.filePaths = new ArrayList<>(Arrays.asList(segment("a.amr", "#!AMR\nabc").getPath(),
                segment("b.amr", "").getPath(), segment("c.amr", "#!A").getPath(),
                segment("d.amr", "#!AMR\nxyz").getPath()));
        File take = new File(temp.getRoot(), "take.amr");
        recorder.outputPath = take.getPath();
        assertTrue(merge(recorder));
        // Only the first header is kept and the data after each later header is appended, while b
        // and c add nothing: "abc" + "xyz".
        assertEquals("#!AMR\nabcxyz", new String(Files.readAllBytes(take.toPath()), "US-ASCII"));
        assertEquals(1, reports.completed);
        assertEquals(0, reports.errors);
    }

    @Test
    public void aRecorderWithoutCallbackKeepsLevelsAndDiscardsItsTake() throws Exception {
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), null);
        // With a null callback, recording must still start and sample levels.
        assertTrue(recorder.startRecording(new File(temp.getRoot(), "take.m4a").getPath()));
        HandlerThread sampling = recorder.thread;
        for (long end = System.currentTimeMillis() + 400; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            shadowOf(sampling.getLooper()).idle();
        }
        // The static level map fills during the 400 ms of sampling.
        assertFalse(AudioRecorder.amplitudeMap.isEmpty());
        // The test expects stopRecording(false) to set the level map to null and to leave no
        // segment files behind.
        recorder.stopRecording(false);
        // Ending the sampling looper lets the thread exit, and the join confirms it did.
        sampling.quitSafely();
        sampling.join(10000);
        assertFalse(sampling.isAlive());
        assertNull(AudioRecorder.amplitudeMap);
        assertEquals(0, new File(CachePaths.INSTANCE.getAmrTempFilePath()).list().length);
    }
}
