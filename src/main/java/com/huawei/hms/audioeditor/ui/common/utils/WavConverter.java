/*
 * Copies a raw PCM file into a new file behind a 44-byte canonical WAV header built from the
 * sample rate, bit depth and channel count. le writes the numeric fields little-endian and put
 * writes the four-letter chunk tags. The PCM bytes then follow unchanged, copied in 8 KB chunks.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps raw little-endian PCM in a WAV header.
 */
public final class WavConverter {
    private WavConverter() {
    }

    /**
     * pcmToWav(pcm, wav, sampleRate, bitsPerSample, channels): the wav path, or "" when the PCM is missing.
     */
    public static String pcmToWav(String pcmPath, String wavPath, int sampleRate, int bits, int channels) {
        File pcm = new File(pcmPath);
        // A missing path or a directory returns the empty string before any output file is
        // created.
        if (!pcm.isFile()) {
            return "";
        }
        long dataLen = pcm.length();
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            // Example: 44100 Hz, 2 channels and 16 bits give 44100*2*16/8 = 176400 bytes per
            // second, and a block align of 2*16/8 = 4 at offset 32.
            int byteRate = sampleRate * channels * bits / 8;
            byte[] h = new byte[44];
            put(h, 0, "RIFF");
            // The RIFF size counts everything after this field: the 36 remaining header bytes plus
            // the data.
            le(h, 4, (int) (dataLen + 36), 4);
            put(h, 8, "WAVE");
            put(h, 12, "fmt ");
            // A chunk size of 16 and audio format 1 mark uncompressed PCM.
            le(h, 16, 16, 4);
            le(h, 20, 1, 2);
            le(h, 22, channels, 2);
            le(h, 24, sampleRate, 4);
            le(h, 28, byteRate, 4);
            le(h, 32, channels * bits / 8, 2);
            le(h, 34, bits, 2);
            put(h, 36, "data");
            le(h, 40, (int) dataLen, 4);
            out.write(h);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return wavPath;
        } catch (IOException e) {
            SmartLog.e("WavConverter", "pcmToWav: " + e.getMessage());
            return "";
        }
    }

    private static void put(byte[] b, int off, String s) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes the low n bytes of v, least significant first; v = 16 with n = 4 gives 16, 0, 0, 0.
     */
    private static void le(byte[] b, int off, int v, int n) {
        for (int i = 0; i < n; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }
}
