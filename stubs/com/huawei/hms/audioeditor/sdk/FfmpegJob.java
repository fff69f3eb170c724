/*
 * Part of the stand-in for the Huawei audio-editor SDK (not to be had): the work of HAEAudioExpansion's
 * conversion and extraction is handed on to Debian's ffmpeg, run as a process. Plain Java (no Android
 * class), so it can be run and checked on its own. Progress is read from ffmpeg's "-progress pipe:1"
 * output against the input's duration (from ffprobe); a cancel destroys the process.
 */
package com.huawei.hms.audioeditor.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class FfmpegJob {

    /** Receives the job's progress (0..100, rising) and then exactly one end. */
    interface Listener {
        void onProgress(int progress);

        void onSuccess(String outPath);

        void onFail(int errorCode, String message);

        void onCancel();
    }

    /** Chooses the output of a job from what ffprobe found in its input. */
    interface Planner {
        /** Sets output and codecArgs, or returns an error code (0 = go on). */
        int plan(Probe probe, FfmpegJob job);
    }

    /** What ffprobe tells about a media file. */
    static final class Probe {
        long durationUs;
        boolean hasAudio;
        String audioCodec;
    }

    static String tool(String name) {
        File local = new File("/usr/bin/" + name);
        return local.canExecute() ? local.getPath() : name;
    }

    /** Runs ffprobe on the file; null when the file is missing or no media ffprobe can read. */
    static Probe probe(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        List<String> cmd = Arrays.asList(tool("ffprobe"), "-v", "error", "-show_entries",
                "format=duration:stream=codec_type,codec_name", "-of", "default=noprint_wrappers=1", path);
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            Probe probe = new Probe();
            String codecName = null;
            boolean readable = false;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // stream entries come as codec_name then codec_type, the format's duration last
                    if (line.startsWith("codec_name=")) {
                        codecName = line.substring("codec_name=".length());
                    } else if (line.startsWith("codec_type=")) {
                        readable = true;
                        if (line.endsWith("=audio") && !probe.hasAudio) {
                            probe.hasAudio = true;
                            probe.audioCodec = codecName;
                        }
                        codecName = null;
                    } else if (line.startsWith("duration=")) {
                        try {
                            probe.durationUs = (long) (Double.parseDouble(line.substring(9)) * 1_000_000L);
                        } catch (NumberFormatException ignored) {
                            // "N/A": progress then only reports the start and the end
                        }
                    }
                }
            }
            return process.waitFor() == 0 && readable ? probe : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** ffmpeg's codec arguments for an audio file of the given extension; null if not supported. */
    static List<String> codecArgs(String extension) {
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "mp3":
                return Arrays.asList("-c:a", "libmp3lame", "-q:a", "2");
            case "wav":
                return Arrays.asList("-c:a", "pcm_s16le");
            case "flac":
                return Arrays.asList("-c:a", "flac");
            case "aac":
            case "m4a":
                return Arrays.asList("-c:a", "aac", "-b:a", "192k");
            default:
                return null;
        }
    }

    static String extension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private final String input;
    String output;
    List<String> codecArgs;
    private long durationUs;
    private final Planner planner;
    private final Listener listener;
    private volatile boolean canceled;
    private volatile Process process;

    FfmpegJob(String input, Planner planner, Listener listener) {
        this.input = input;
        this.planner = planner;
        this.listener = listener;
    }

    void start() {
        Thread thread = new Thread(this::run, "ffmpeg-job");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the job: ffmpeg is destroyed, the partial output deleted, and the end is onCancel. */
    void cancel() {
        canceled = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    boolean isCanceled() {
        return canceled;
    }

    private void run() {
        // checks as the SDK makes them: input, output format, existing output, media with audio
        if (input == null || !new File(input).isFile()) {
            listener.onFail(HAEAudioExpansion.ERROR_FILE_NOT_EXIST, "no input file");
            return;
        }
        Probe probe = probe(input);
        if (probe == null) {
            listener.onFail(HAEAudioExpansion.ERROR_FILE_INVALID, "not a media file");
            return;
        }
        if (!probe.hasAudio) {
            listener.onFail(HAEAudioExpansion.ERROR_NO_AUDIO, "no audio track");
            return;
        }
        int planned = planner.plan(probe, this);
        if (planned != 0) {
            listener.onFail(planned, "not planned");
            return;
        }
        if (new File(output).exists()) {
            listener.onFail(HAEAudioExpansion.ERROR_FILE_EXIST, "output exists");
            return;
        }
        durationUs = probe.durationUs;
        File out = new File(output);
        File log = null;
        try {
            File parent = out.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            log = File.createTempFile("ffmpeg", ".log");
            List<String> cmd = new ArrayList<>(Arrays.asList(tool("ffmpeg"), "-hide_banner", "-nostdin", "-y",
                    "-i", input, "-map", "0:a:0", "-vn", "-sn", "-dn", "-map_metadata", "-1"));
            cmd.addAll(codecArgs);
            cmd.addAll(Arrays.asList("-progress", "pipe:1", "-nostats", output));
            if (canceled) {
                listener.onCancel();
                return;
            }
            listener.onProgress(0);
            process = new ProcessBuilder(cmd).redirectError(log).start();
            if (canceled) {
                process.destroy();
            }
            int last = 0;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("out_time_us=") && durationUs > 0) {
                        try {
                            long doneUs = Long.parseLong(line.substring("out_time_us=".length()));
                            // 100 is kept for the end, after ffmpeg has written the whole file
                            int progress = (int) Math.max(0, Math.min(99, doneUs * 100 / durationUs));
                            if (progress > last) {
                                last = progress;
                                listener.onProgress(progress);
                            }
                        } catch (NumberFormatException ignored) {
                            // "N/A" before the first frame
                        }
                    }
                }
            } catch (IOException e) {
                // the stream closes when a cancel destroys the process
            }
            if (!process.waitFor(30, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
            int exit = process.exitValue();
            if (canceled) {
                out.delete();
                listener.onCancel();
            } else if (exit != 0 || !out.isFile() || out.length() == 0) {
                out.delete();
                listener.onFail(HAEAudioExpansion.ERROR_FFMPEG, lastLine(log));
            } else {
                listener.onProgress(100);
                listener.onSuccess(out.getPath());
            }
        } catch (IOException e) {
            out.delete();
            if (canceled) {
                listener.onCancel();
            } else {
                listener.onFail(HAEAudioExpansion.ERROR_FFMPEG, String.valueOf(e.getMessage()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            if (process != null) {
                process.destroyForcibly();
            }
            out.delete();
            listener.onCancel();
        } finally {
            if (log != null) {
                log.delete();
            }
        }
    }

    private static String lastLine(File log) {
        try {
            List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (!lines.get(i).trim().isEmpty()) {
                    return lines.get(i).trim();
                }
            }
        } catch (IOException ignored) {
            // no message then
        }
        return "ffmpeg failed";
    }
}
