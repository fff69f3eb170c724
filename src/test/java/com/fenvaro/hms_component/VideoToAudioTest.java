/*
 * Drives the video-to-audio flow from start to end under Robolectric. ffmpeg builds real test
 * videos, and each is registered with the shadow media player so that the player reports its
 * duration. The videos are then handed to the converter screen as the picker would hand them.
 * save() clicks Next, opens the started save screen and idles until the save completes or cancels,
 * and the tests then check the saved files, the view model's queue and the portfolio database.
 * Every screen opened through open() is recorded in a shared list and torn down after each test; a
 * third test follows a row into the video player.
 */
package com.fenvaro.hms_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.data.bean.MediaSaveBean;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.hms_component.ui.activity.videoplay.VideoPlayActivity;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.media.store.MediaDatabase;
import app.paths.CachePaths;
import entity.PortfolioEntry;
import enums.SaveType;
import host.MediaStoreHost;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Video to audio (the converter in video mode, the save screen) and playing a video row. */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTest {
    /**
     * Each test's videos go in a fresh folder that JUnit deletes afterwards, so names such as
     * walk.mp4 can repeat across tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Static so that the static open() can record controllers; it is emptied after each test, so
     * it only ever holds the current test's screens.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens, so that none outlives its test (a theme change elsewhere recreates every open one). */
    @After
    public void close() {
        // Pause, stop and destroy run in lifecycle order for each recorded screen, most recently
        // opened last.
        screens.forEach(screen -> screen.pause().stop().destroy());
        screens.clear();
    }

    /**
     * setup() creates, starts and resumes the activity; the controller is recorded so that close()
     * can destroy it and the player test can reach it for a configuration change.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** A small video made by ffmpeg, with a sine tone unless silent; Robolectric's player knows its duration. */
    private String video(String name, double seconds, boolean sound) throws Exception {
        // newFile fails if the name already exists in this test's folder, so each call within a
        // test needs a distinct name.
        File out = tmp.newFile(name + ".mp4");
        // The video input is a 64x48 blue frame at 10 fps lasting the given seconds, generated by
        // ffmpeg's lavfi source rather than read from disk.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=c=blue:s=64x48:r=10:d=" + seconds));
        // With sound, a 440 Hz sine of the same length is the second input, encoded as AAC;
        // without it the file has no audio stream, which the no-sound test relies on.
        if (sound) cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        // -shortest ends the output at the shorter input, so the video and the tone line up at the
        // requested length.
        cmd.addAll(Arrays.asList("-c:v", "mpeg4", "-shortest", out.getPath()));
        // inheritIO puts ffmpeg's errors in the test log, and a non-zero exit fails here instead
        // of later inside the converter.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        // Robolectric's media player does not decode files, so the duration is registered by path
        // in ms, e.g. 2 s becomes 2000.
        addPlayerInfo(out.getPath(), (long) (seconds * 1000));
        return out.getPath();
    }

    private static void addPlayerInfo(String path, long ms) {
        // The second MediaInfo argument is the preparation delay, 0 here; ms is narrowed to int,
        // which holds clips of a few seconds with room to spare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
    }

    /** Idles the main looper until the condition holds (the work runs on ffmpeg and worker threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 60 s of wall time; the condition is checked before the first
        // idle, so a condition that already holds returns at once.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean(); Thread.sleep(20)) {
            // The timeout is checked inside the loop, so a stuck condition fails with this message
            // instead of hanging the run.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs main-looper tasks that are due now, such as results posted back from background
            // work, without advancing the simulated clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The converter as the app starts it after the video picker. */
    private static MediaConverterActivity converter(String... videos) throws InterruptedException {
        // The converter may ask for storage access on start; granting it first keeps the screen
        // from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // key_type selects the converter's video-to-audio mode and key_path_list carries the
        // chosen videos in order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaConverterActivity.class)
                .putExtra("key_type", SaveType.VIDEO_TO_AUDIO)
                .putStringArrayListExtra("key_path_list", new ArrayList<>(Arrays.asList(videos)));
        MediaConverterActivity activity = open(MediaConverterActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.audio_list_view);
        // Rows arrive asynchronously, so this waits until the adapter holds one row per video.
        await(() -> list.getAdapter().getItemCount() == videos.length);
        // A RecyclerView that is not laid out has no child views, so this measure and a 1080x1920
        // layout create the view holders that the player test clicks.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** Next on the converter, then the save screen run to its end. */
    private static SaveActivity save(MediaConverterActivity activity) throws InterruptedException {
        // Next is expected to start the save screen for a result; idling lets a posted start run
        // before the recorded intent is read.
        activity.findViewById(R.id.next_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started screen, so its intent is taken here and the screen
        // is opened by hand.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());
        SaveActivity save = open(SaveActivity.class, intent);
        // Done once the view model reports the save finished, or once its status becomes
        // FIRST_CANCEL.
        await(() -> save.getViewModel().getSaveCompleted() || "FIRST_CANCEL".equals(save.getViewModel().getStatusLiveData().getValue()));
        // One more simulated second lets delayed main-thread posts made after completion run
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return save;
    }

    /** The works recorded in the portfolio under these files (the database outlives one test). */
    private static List<PortfolioEntry> portfolio(List<String> paths) throws InterruptedException {
        // The DAO call is a suspend function; runBlocking with an empty context calls it from Java
        // and waits for the list.
        List<PortfolioEntry> all = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> MediaDatabase.Companion.getInstance().portfolioDataSource().getBySaveType("VideoToAudio", cont));
        // The database persists across tests, so only rows whose path is one of this test's
        // outputs are kept.
        all.removeIf(work -> !paths.contains(work.filePath));
        return all;
    }

    /**
     * Two videos of 2 s and 3 s are converted to flac; each output must exist, be named after its
     * video and last within 0.15 s of it, and each portfolio row must hold the probed duration to
     * within 1 ms.
     */
    @Test
    public void extractsEachVideosAudioInTheChosenFormat() throws Exception {
        String first = video("walk", 2, true), second = video("talk", 3, true);
        MediaConverterActivity activity = converter(first, second);
        assertEquals("Video to Audio", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // The format popup: flac.
        activity.findViewById(R.id.menu_format_type_layout).performClick();
        // The format menu is a popup window, so it is reached through the application's latest
        // popup and not through the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.flac_tv).performClick();

        SaveActivity save = save(activity);
        List<MediaSaveBean> rows = save.getViewModel().getSavedMedia();
        assertEquals(2, rows.size());
        double[] seconds = {2, 3};
        for (int i = 0; i < 2; i++) {
            String path = rows.get(i).getPath();
            // Rows are expected in input order: index 0 comes from walk and index 1 from talk.
            assertTrue(path, path.endsWith(new String[] {"walk.flac", "talk.flac"}[i]) && new File(path).isFile());
            // Dividing by 1000.0 compares in seconds, e.g. 2003 / 1000.0 = 2.003, within 0.15 of
            // 2.
            assertEquals(seconds[i], MediaStoreHost.probeMillis(new File(path)) / 1000.0, 0.15);
        }
        List<PortfolioEntry> works = portfolio(Arrays.asList(rows.get(0).getPath(), rows.get(1).getPath()));
        assertEquals(2, works.size());
        // Each stored duration must match a fresh probe of the saved file to within 1 ms.
        for (PortfolioEntry work : works) assertEquals(MediaStoreHost.probeMillis(new File(work.filePath)), work.duration, 1);
        // Only the extracted audio stays: no intermediate file (named by the time) beside it.
        assertEquals(0, new File(CachePaths.INSTANCE.getVideoToAudioPath()).list((dir, name) -> name.matches("\\d+\\..*")).length);
    }

    /**
     * A silent video first and a sounded one second: the first entry fails with the no-audio code,
     * the second still saves, as mp3 since no format was chosen, and only one portfolio row
     * exists.
     */
    @Test
    public void aVideoWithoutSoundFailsAndTheQueueGoesOn() throws Exception {
        String silent = video("mute", 1, false), loud = video("loud", 1, true);
        SaveActivity save = save(converter(silent, loud));
        // mediaList is the whole queue, failed entries included, while getSavedMedia below holds
        // only the success.
        List<MediaSaveBean> queue = save.getViewModel().mediaList;
        assertTrue(queue.get(0).isFailure());
        assertTrue(queue.get(1).isSavedSuccess());
        // The error code must be the SDK's no-audio constant, which ties the failure to the
        // missing stream.
        assertEquals(HAEAudioExpansion.ERROR_NO_AUDIO, (int) save.getViewModel().getErrorCodeLiveData().getValue());
        assertEquals(1, save.getViewModel().getSavedMedia().size());
        String saved = save.getViewModel().getSavedMedia().get(0).getPath();
        assertTrue(saved, saved.endsWith("loud.mp3") && new File(saved).isFile());
        // The mute path is part of the query so that a row for it would be counted; exactly one
        // row means only loud.mp3 was recorded.
        assertEquals(1, portfolio(Arrays.asList(saved, CachePaths.INSTANCE.getVideoToAudioPath() + "mute.mp3")).size());
    }

    /**
     * Follows the first row's cover into the player, then checks the source, title, play, pause,
     * seek, rotation, auto-hiding controls and back.
     */
    @Test
    public void aVideoRowOpensThePlayerWhichPlaysPausesAndSeeks() throws Exception {
        String path = video("clip", 3, true);
        MediaConverterActivity activity = converter(path);
        RecyclerView list = activity.findViewById(R.id.audio_list_view);
        // This relies on the layout done in converter(); without it the view holder lookup returns
        // null.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_cover_iv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());

        VideoPlayActivity player = open(VideoPlayActivity.class, intent);
        // open() appended the player's controller last, so this is its controller, used for the
        // configuration change below.
        ActivityController<?> screen = screens.get(screens.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(path), shadowOf(player.mMediaPlayManager.mediaPlayer).getDataSource());
        assertEquals("clip", ((TextView) player.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(player.mMediaPlayManager.isPlaying());
        SeekBar bar = player.findViewById(R.id.seekbar);
        // The seek bar's maximum is the registered duration in ms: 3 s gives 3000.
        assertEquals(3000, bar.getMax());
        // The position moves while it plays, and the seek bar follows it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        // The simulated clock first moves 1 s so the shadow player's position advances; then await
        // lets periodic updates land until the bar shows at least 900 of those 1000 ms.
        await(() -> bar.getProgress() >= 900);
        // Pause: the position stands.
        player.findViewById(R.id.play_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.mMediaPlayManager.isPlaying());
        // The position is read after pausing, and 500 ms of simulated time must leave it
        // unchanged.
        int paused = player.mMediaPlayManager.mediaPlayer.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(paused, player.mMediaPlayManager.mediaPlayer.getCurrentPosition());
        // Seek to 2 s, then play again from there.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener is driven as a drag would drive it: start, progress set to 2000 ms, then
        // stop, where the player is expected to seek.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(2000);
        drag.onStopTrackingTouch(bar);
        player.findViewById(R.id.play_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mMediaPlayManager.isPlaying());
        // At least 2000, because playback may already have moved past the seek point.
        assertTrue(player.mMediaPlayManager.mediaPlayer.getCurrentPosition() >= 2000);
        // Turning the screen lays the player out again; the same player goes on playing.
        player.findViewById(R.id.switch_iv).performClick();
        // The switch button only requests landscape; Robolectric does not rotate by itself, so the
        // qualifiers and the configuration change below do that.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        // ActivityController.configurationChange recreates the activity unless it declares the
        // change as handled, so assertSame shows the player handles rotation itself and keeps
        // playing.
        screen.configurationChange(new Configuration(player.getResources().getConfiguration()));
        assertSame(player, screen.get());
        assertTrue(player.mMediaPlayManager.isPlaying());
        // The controls hide after 3 s; a tap on the video brings them back.
        View top = player.findViewById(R.id.top_layout);
        // The controls are expected to hide after 3 s; await idles the looper in real time until
        // they do.
        await(() -> top.getVisibility() == View.GONE);
        player.findViewById(R.id.video_container_layout).performClick();
        // The tap on the video container must show the top bar again at once, without any idling.
        assertEquals(View.VISIBLE, top.getVisibility());
        // Back leaves the player.
        player.findViewById(R.id.back_iv).performClick();
        // Back must finish the player screen.
        assertTrue(player.isFinishing());
    }
}
