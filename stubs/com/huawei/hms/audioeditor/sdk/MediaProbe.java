/*
 * Part of the stand-in for the Huawei audio-editor SDK's editor engine (not to be had): reads a file's duration
 * with Debian's ffprobe and decodes it to 16-bit mono PCM with ffmpeg (for waveforms).
 */
package com.huawei.hms.audioeditor.sdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MediaProbe {
    private MediaProbe() {
    }

    static String tool(String name) {
        File local = new File("/usr/bin/" + name);
        return local.canExecute() ? local.getPath() : name;
    }

    /** Duration in ms, or -1 when the file cannot be read. */
    public static long durationMs(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try {
            Process p = new ProcessBuilder(tool("ffprobe"), "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start();
            String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8).trim();
            p.waitFor();
            return (long) (Double.parseDouble(out.split("\\s+")[0]) * 1000);
        } catch (Exception e) {
            return -1;
        }
    }

    /** Decoded samples (16-bit little-endian mono at the given rate), or null. */
    public static short[] decodeMono(String path, long fromMs, long lengthMs, int rate) {
        try {
            Process p = new ProcessBuilder(tool("ffmpeg"), "-v", "error", "-ss", String.valueOf(fromMs / 1000.0),
                    "-t", String.valueOf(lengthMs / 1000.0), "-i", path, "-vn", "-ac", "1", "-ar", String.valueOf(rate),
                    "-f", "s16le", "-").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] bytes = readAll(p.getInputStream());
            p.waitFor();
            short[] samples = new short[bytes.length / 2];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
            }
            return samples;
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
