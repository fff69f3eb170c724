/*
 * Stand-in for the Huawei audio-editor SDK's editor engine (com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor; the
 * SDK is not to be had). It keeps the real timeline model (HAETimeLine: lanes of HAEAudioAssets with their
 * start, cut, volume, speed, fades, equaliser, effects). Playback is a clock (no sound device here) that moves
 * the play time and calls the PlayCallback about every 40 ms, on its own thread as the SDK does. Export mixes
 * the timeline down through Debian's ffmpeg (/usr/bin/ffmpeg) into a real file and reports through the
 * ExportAudioCallback.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one shared editor, and create stops the previous one before replacing it. Appended files
 * are timed with ffprobe; addAudioOnNewLane takes the first lane above lane 0 with no asset
 * overlapping the new span, else it opens a lane. playTimeLine clamps the end to the timeline end
 * and schedules tick every 40 ms; tick adds the elapsed wall time to the play time and, on
 * reaching the end, stops and reports onPlayProgress then onPlayFinished, with callbacks made
 * outside the lock. exportAudio turns each asset into an ffmpeg filter chain, mixes them with
 * amix, relays ffmpeg's progress lines, and reports success only on exit code 0 and a non-empty
 * output file.
 */
public class HuaweiAudioEditor {
    private static final String TAG = "HuaweiAudioEditor";
    private static final long TICK_MS = 40;
    private static HuaweiAudioEditor instance;

    /** Play events; they arrive on the clock's thread. */
    public interface PlayCallback {
        void onPlayProgress(long time);

        void onPlayFinished();

        void onPlayStopped();

        void onPlayFailed();
    }

    public interface SeekCallback {
        void onSeekFinished();
    }

    public interface ExportAudioCallback {
        void onCompileProgress(long currentTime, long duration);

        void onCompileFailed(int errorCode, String errorMsg);

        void onCompileFinished();
    }

    /** Error codes given to onCompileFailed. */
    public static final int ERROR_EMPTY_TIMELINE = 1001;
    public static final int ERROR_EXPORT = 1002;

    private final String projectId = UUID.randomUUID().toString();
    private final HAETimeLine timeLine = new HAETimeLine();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "hae-play-clock");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> playTask;
    private PlayCallback playCallback;
    private ExportAudioCallback exportCallback;
    private volatile boolean playing;
    private long playEnd;
    private long lastTick;
    private volatile Process exportProcess;

    public static synchronized HuaweiAudioEditor getInstance() {
        if (instance == null) {
            instance = new HuaweiAudioEditor();
        }
        return instance;
    }

    /** Starts a new, empty project (the SDK's create + initEnvironment). */
    public static synchronized HuaweiAudioEditor create() {
        if (instance != null) {
            instance.stopEditor();
        }
        instance = new HuaweiAudioEditor();
        return instance;
    }

    /** Deletes a project's data; the stand-in keeps projects in memory only, so the current one is dropped. */
    public static synchronized void deleteProject(String projectId) {
        if (instance != null && instance.projectId.equals(projectId)) {
            instance.timeLine.clear();
        }
    }

    public String getProjectId() {
        return projectId;
    }

    public HAETimeLine getTimeLine() {
        return timeLine;
    }

    /**
     * Appends the files as assets to a lane, one after the other (lane 0 is created if there is none); a file
     * that cannot be read is skipped. Returns the assets added.
     */
    public List<HAEAudioAsset> appendAudioAssets(List<String> paths, int laneIndex) {
        List<HAEAudioAsset> added = new ArrayList<>();
        HAEAudioLane lane = timeLine.getAudioLane(laneIndex);
        if (lane == null) {
            lane = timeLine.appendAudioLane();
        }
        for (String path : paths) {
            long duration = MediaProbe.durationMs(path);
            if (duration <= 0) {
                SmartLog.e(TAG, "cannot read " + path);
                continue;
            }
            added.add(lane.appendAudioAsset(new HAEAudioAsset(path, lane.getEndTime(), duration), lane.getEndTime()));
        }
        return added;
    }

    /** Adds a file on its own new lane at startTime (library, recording, text to speech). */
    public HAEAudioAsset addAudioOnNewLane(String path, long startTime) {
        long duration = MediaProbe.durationMs(path);
        if (duration <= 0) {
            return null;
        }
        HAEAudioLane lane = null;
        for (HAEAudioLane candidate : timeLine.getAllAudioLane()) {
            boolean free = true;
            for (HAEAudioAsset other : candidate.getAssets()) {
                if (startTime < other.getEndTime() && startTime + duration > other.getStartTime()) {
                    free = false;
                    break;
                }
            }
            if (free && candidate.getIndex() > 0) {
                lane = candidate;
                break;
            }
        }
        if (lane == null) {
            lane = timeLine.appendAudioLane();
        }
        return lane.appendAudioAsset(new HAEAudioAsset(path, startTime, duration), startTime);
    }

    public void setPlayCallback(PlayCallback callback) {
        this.playCallback = callback;
    }

    public void setExportAudioCallback(ExportAudioCallback callback) {
        this.exportCallback = callback;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Plays [start, end) of the timeline: the clock moves the play time and reports it. */
    public synchronized void playTimeLine(long start, long end) {
        stopClock();
        long timelineEnd = timeLine.getEndTime();
        if (timelineEnd <= 0) {
            PlayCallback cb = playCallback;
            if (cb != null) {
                cb.onPlayFailed();
            }
            return;
        }
        playEnd = Math.min(end <= 0 ? timelineEnd : end, timelineEnd);
        timeLine.setCurrentTime(Math.max(0, Math.min(start, playEnd)));
        playing = true;
        lastTick = System.nanoTime();
        playTask = clock.scheduleAtFixedRate(this::tick, 0, TICK_MS, TimeUnit.MILLISECONDS);
    }

    private void tick() {
        long now = System.nanoTime();
        long time;
        boolean finished = false;
        synchronized (this) {
            if (!playing) {
                return;
            }
            time = timeLine.getCurrentTime() + (now - lastTick) / 1_000_000L;
            lastTick = now;
            if (time >= playEnd) {
                time = playEnd;
                finished = true;
                playing = false;
                stopClock();
            }
            timeLine.setCurrentTime(time);
        }
        PlayCallback cb = playCallback;
        if (cb != null) {
            cb.onPlayProgress(time);
            if (finished) {
                cb.onPlayFinished();
            }
        }
    }

    public void pauseTimeLine() {
        boolean wasPlaying;
        synchronized (this) {
            wasPlaying = playing;
            playing = false;
            stopClock();
        }
        PlayCallback cb = playCallback;
        if (wasPlaying && cb != null) {
            cb.onPlayStopped();
        }
    }

    public void seekTimeLine(long time) {
        seekTimeLine(time, null);
    }

    public void seekTimeLine(long time, SeekCallback callback) {
        synchronized (this) {
            timeLine.setCurrentTime(Math.max(0, Math.min(time, timeLine.getEndTime())));
            lastTick = System.nanoTime();
        }
        if (callback != null) {
            callback.onSeekFinished();
        }
    }

    private void stopClock() {
        if (playTask != null) {
            playTask.cancel(false);
            playTask = null;
        }
    }

    public void stopEditor() {
        pauseTimeLine();
        Process p = exportProcess;
        if (p != null) {
            p.destroy();
        }
        synchronized (HuaweiAudioEditor.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Mixes every lane down into path through ffmpeg (runs on the calling thread): each asset is cut, given its
     * speed/pitch, equaliser, effect, pan, volume and fades, kept to its length on the timeline (an echo's tail is
     * cut), delayed to its start, and all are mixed.
     */
    public void exportAudio(HAEAudioProperty property, String path) {
        ExportAudioCallback cb = exportCallback;
        List<HAEAudioAsset> assets = timeLine.getAllAssets();
        long duration = timeLine.getEndTime();
        if (assets.isEmpty() || duration <= 0) {
            if (cb != null) {
                cb.onCompileFailed(ERROR_EMPTY_TIMELINE, "the timeline is empty");
            }
            return;
        }
        List<String> cmd = new ArrayList<>();
        cmd.add(MediaProbe.tool("ffmpeg"));
        cmd.add("-y");
        cmd.add("-v");
        cmd.add("error");
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < assets.size(); i++) {
            HAEAudioAsset asset = assets.get(i);
            cmd.add("-i");
            cmd.add(asset.getPath());
            long cutEnd = asset.getOriginLength() - asset.getTrimOut();
            graph.append(String.format(Locale.US,
                    "[%d:a]atrim=start=%.3f:end=%.3f,asetpts=PTS-STARTPTS,aresample=44100,"
                            + "aformat=sample_fmts=fltp:channel_layouts=mono|stereo,pan=stereo|FL<FL+FC|FR<FR+FC,%s,atrim=end=%.3f,adelay=%d|%d[a%d];",
                    i, asset.getTrimIn() / 1000.0, cutEnd / 1000.0, asset.buildFilter(), asset.getDuration() / 1000.0,
                    asset.getStartTime(), asset.getStartTime(), i));
        }
        for (int i = 0; i < assets.size(); i++) {
            graph.append("[a").append(i).append(']');
        }
        graph.append(String.format(Locale.US, "amix=inputs=%d:duration=longest:normalize=0[out]", assets.size()));
        cmd.add("-filter_complex");
        cmd.add(graph.toString());
        cmd.add("-map");
        cmd.add("[out]");
        cmd.add("-ar");
        cmd.add(String.valueOf(property.getSampleRate() > 0 ? property.getSampleRate() : 44100));
        cmd.add("-ac");
        cmd.add(String.valueOf(property.getChannels() > 0 ? property.getChannels() : 2));
        switch (property.getEncodeFormat()) {
            case HAEAudioProperty.FORMAT_FLAC:
                cmd.add("-c:a");
                cmd.add("flac");
                cmd.add("-f");
                cmd.add("flac");
                break;
            case HAEAudioProperty.FORMAT_MP3:
                cmd.add("-c:a");
                cmd.add("libmp3lame");
                cmd.add("-b:a");
                cmd.add("192k");
                cmd.add("-f");
                cmd.add("mp3");
                break;
            default:
                cmd.add("-c:a");
                cmd.add("pcm_s16le");
                cmd.add("-f");
                cmd.add("wav");
                break;
        }
        cmd.add("-progress");
        cmd.add("pipe:1");
        cmd.add("-nostats");
        cmd.add(path);
        try {
            File out = new File(path);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            exportProcess = p;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("out_time_ms=") && cb != null) {
                        try {
                            long ms = Long.parseLong(line.substring("out_time_ms=".length()).trim()) / 1000L;
                            cb.onCompileProgress(Math.min(ms, duration), duration);
                        } catch (NumberFormatException ignored) {
                            // "N/A" before the first frame
                        }
                    }
                }
            }
            int rc = p.waitFor();
            exportProcess = null;
            if (rc == 0 && out.isFile() && out.length() > 0) {
                if (cb != null) {
                    cb.onCompileProgress(duration, duration);
                    cb.onCompileFinished();
                }
            } else if (cb != null) {
                cb.onCompileFailed(ERROR_EXPORT, "ffmpeg exited with " + rc);
            }
        } catch (Exception e) {
            exportProcess = null;
            SmartLog.e(TAG, "export failed: " + e);
            if (cb != null) {
                cb.onCompileFailed(ERROR_EXPORT, String.valueOf(e.getMessage()));
            }
        }
    }
}
