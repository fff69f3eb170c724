/*
 * Stand-in for libCoVoiceEffect.so, the FMOD-based native library behind FmodSound's methods
 * (not to be had). Playback is a clock (no sound device here): start/pause/resume/seek move a
 * position that advances with SystemClock.uptimeMillis() while playing and stops at the end of the
 * sound. Saving renders the sound with the chosen effect through Debian's ffmpeg audio filters,
 * so the saved file carries the effect; while a save runs, the position reports how far the
 * render has got (the save screen polls it).
 * Effects (index = mode): 0 normal, 1 male, 2 female, 3 lolita, 4 uncle, 5 monster.
 */
package com.fenvaro.voicechange;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CoVoiceEffect {
    private static String ffmpeg = "ffmpeg";
    private static String ffprobe = "ffprobe";
    private static String filePath;
    private static long durationMs;
    private static int mode;
    private static boolean playing;
    private static long basePosition;
    private static long baseClock;
    private static volatile boolean saving;
    private static volatile long savePosition;

    private CoVoiceEffect() {
    }

    /** Stands for System.loadLibrary: finds the ffmpeg tools the engine hands on to. */
    public static synchronized void loadLibrary(String name) {
        if (new File("/usr/bin/ffmpeg").canExecute()) {
            ffmpeg = "/usr/bin/ffmpeg";
        }
        if (new File("/usr/bin/ffprobe").canExecute()) {
            ffprobe = "/usr/bin/ffprobe";
        }
    }

    /** The ffmpeg filter chain of an effect. */
    private static String filter(int index) {
        switch (index) {
            case 1:
                return pitch(0.8);
            case 2:
                return pitch(1.3);
            case 3:
                return pitch(1.6);
            case 4:
                return pitch(0.7) + ",aecho=0.8:0.7:40:0.25";
            case 5:
                return pitch(0.55) + ",aecho=0.8:0.88:60:0.4";
            default:
                return "anull";
        }
    }

    private static String pitch(double factor) {
        // Raises or lowers the pitch by factor and restores the tempo, so the length is kept.
        return String.format(Locale.ROOT, "aresample=44100,asetrate=%d,aresample=44100,atempo=%.5f",
                Math.round(44100 * factor), 1.0 / factor);
    }

    public static synchronized void initPlay(String path, boolean reset) {
        filePath = path;
        durationMs = probeDuration(path);
        if (reset) {
            mode = 0;
        }
        playing = false;
        basePosition = 0L;
        baseClock = SystemClock.uptimeMillis();
    }

    public static synchronized void setMode(int newMode) {
        mode = newMode;
    }

    public static synchronized void startPlay() {
        if (filePath == null) {
            return;
        }
        basePosition = 0L;
        baseClock = SystemClock.uptimeMillis();
        playing = true;
    }

    public static synchronized void pausePlay() {
        if (playing) {
            basePosition = position();
            playing = false;
        }
    }

    public static synchronized void resumePlay() {
        if (!playing && filePath != null) {
            baseClock = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    public static synchronized void close() {
        playing = false;
        filePath = null;
        durationMs = 0L;
        basePosition = 0L;
    }

    public static synchronized void setCurrentPosition(long position) {
        long clamped = Math.max(0L, position);
        if (durationMs > 0L) {
            clamped = Math.min(clamped, durationMs);
        }
        basePosition = clamped;
        baseClock = SystemClock.uptimeMillis();
    }

    public static long getCurrentPosition() {
        if (saving) {
            return savePosition;
        }
        synchronized (CoVoiceEffect.class) {
            return position();
        }
    }

    public static synchronized boolean isPlaying() {
        return playing && (durationMs <= 0L || position() < durationMs);
    }

    private static long position() {
        if (!playing) {
            return basePosition;
        }
        long position = basePosition + (SystemClock.uptimeMillis() - baseClock);
        return durationMs > 0L ? Math.min(position, durationMs) : position;
    }

    /**
     * Renders path with effect index into exportPath (the container follows its extension; a
     * .wav gets 16-bit PCM). gain scales the output volume (1 = unchanged). The whole sound is
     * rendered; exportStartPosition (the caller passes the sound's length) is not a cut point.
     * Returns 0 on success, -1 otherwise. Blocks until done.
     */
    public static int saveSound(String path, int index, float gain, String exportPath, long exportStartPosition) {
        if (path == null || exportPath == null || !new File(path).isFile()) {
            return -1;
        }
        savePosition = 0L;
        saving = true;
        try {
            File target = new File(exportPath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            String chain = filter(index);
            if (gain > 0f && gain != 1f) {
                chain = chain + String.format(Locale.ROOT, ",volume=%.3f", gain);
            }
            List<String> command = new ArrayList<>();
            command.add(ffmpeg);
            command.add("-hide_banner");
            command.add("-nostats");
            command.add("-v");
            command.add("error");
            command.add("-y");
            command.add("-i");
            command.add(path);
            command.add("-vn");
            command.add("-af");
            command.add(chain);
            if (exportPath.toLowerCase(Locale.ROOT).endsWith(".wav")) {
                command.add("-c:a");
                command.add("pcm_s16le");
            }
            command.add("-progress");
            command.add("pipe:1");
            command.add(exportPath);
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("out_time_us=") || line.startsWith("out_time_ms=")) {
                        try {
                            // Both keys carry microseconds.
                            savePosition = Math.max(savePosition, Long.parseLong(line.substring(12).trim()) / 1000L);
                        } catch (NumberFormatException ignored) {
                            // "N/A" before the first frame
                        }
                    }
                }
            }
            int code = process.waitFor();
            return code == 0 && target.isFile() && target.length() > 0 ? 0 : -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        } finally {
            saving = false;
        }
    }

    /** Length in ms as ffprobe reads it (0 when unknown). */
    private static long probeDuration(String path) {
        if (path == null || !new File(path).isFile()) {
            return 0L;
        }
        try {
            Process process = new ProcessBuilder(ffprobe, "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            String out;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                out = reader.readLine();
            }
            process.waitFor();
            return out == null ? 0L : Math.round(Double.parseDouble(out.trim()) * 1000.0);
        } catch (IOException | NumberFormatException e) {
            return 0L;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0L;
        }
    }
}
