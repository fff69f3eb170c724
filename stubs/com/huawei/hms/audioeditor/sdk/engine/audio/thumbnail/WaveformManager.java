/*
 * Stand-in for the Huawei audio-editor SDK's waveform thumbnails
 * (com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.WaveformManager; the SDK is not to be had). The peaks
 * come from the decoded samples (ffmpeg, 8 kHz mono): one peak (0..1) per bucket of the source, cached by path.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import com.huawei.hms.audioeditor.sdk.MediaProbe;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class WaveformManager {
    /** Source ms per bucket of the cached peaks. */
    public static final int MS_PER_BUCKET = 20;
    private static final WaveformManager INSTANCE = new WaveformManager();
    private final ConcurrentHashMap<String, float[]> cache = new ConcurrentHashMap<>();

    public static WaveformManager getInstance() {
        return INSTANCE;
    }

    /** Peaks of the whole source (one per MS_PER_BUCKET ms); empty when the file cannot be decoded. */
    public float[] getWaveThumbnail(String path) {
        if (path == null) {
            return new float[0];
        }
        float[] peaks = cache.get(path);
        if (peaks == null) {
            long duration = MediaProbe.durationMs(path);
            short[] samples = duration > 0 ? MediaProbe.decodeMono(path, 0, duration, 8000) : null;
            peaks = toPeaks(samples, 8000 * MS_PER_BUCKET / 1000);
            cache.put(path, peaks);
        }
        return peaks;
    }

    static float[] toPeaks(short[] samples, int perBucket) {
        if (samples == null || samples.length == 0) {
            return new float[0];
        }
        float[] peaks = new float[(samples.length + perBucket - 1) / perBucket];
        for (int i = 0; i < samples.length; i++) {
            float v = Math.abs(samples[i]) / 32768f;
            if (v > peaks[i / perBucket]) {
                peaks[i / perBucket] = v;
            }
        }
        return peaks;
    }

    public void cleanWaveThumbnailCache(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null) {
                cache.remove(path);
            }
        }
    }
}
