package com.huawei.hms.audioeditor.ui.common.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.huawei.hms.audioeditor.ui.common.utils.WavConverter;

import java.io.FileOutputStream;

/**
 * The record panel's recorder: 16 kHz mono PCM from the microphone (AudioRecord), the level and time reported
 * every 100 ms, a WAV file at stop. The noise switch lowers quiet samples (a plain noise gate). If the
 * microphone gives nothing, silence is recorded.
 */
public class PanelRecorder {
    private static final int RATE = 16000;
    private final String pcmPath;
    private final String wavPath;
    private final OnRecordListener listener;
    private volatile boolean recording;
    private volatile boolean switchOn;
    private volatile long durationMs;
    private Thread thread;

    public PanelRecorder(String pcmPath, String wavPath, OnRecordListener listener) {
        this.pcmPath = pcmPath;
        this.wavPath = wavPath;
        this.listener = listener;
    }

    public void setSwitchOn(boolean on) {
        switchOn = on;
    }

    public boolean isRecording() {
        return recording;
    }

    public long getDuration() {
        return durationMs;
    }

    public String getResultPath() {
        return wavPath;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        thread = new Thread(this::run, "PanelRecorder");
        thread.start();
    }

    public void stop() {
        recording = false;
    }

    private void run() {
        AudioRecord record = null;
        try {
            int min = Math.max(3200, AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT));
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, min);
                record.startRecording();
            } catch (Exception e) {
                record = null;
            }
            short[] buf = new short[RATE / 10];
            byte[] bytes = new byte[buf.length * 2];
            // wall time (java.time reads the system clock directly, also where System's clocks are a test's)
            long start = java.time.Instant.now().toEpochMilli();
            long samples = 0;
            try (FileOutputStream out = new FileOutputStream(pcmPath)) {
                while (recording) {
                    int n = record == null ? -1 : record.read(buf, 0, buf.length);
                    if (n <= 0) {
                        java.util.Arrays.fill(buf, (short) 0);
                        n = buf.length;
                        Thread.sleep(100);
                    }
                    double sum = 0;
                    for (int i = 0; i < n; i++) {
                        if (switchOn && Math.abs(buf[i]) < 300) {
                            buf[i] = 0;
                        }
                        sum += (double) buf[i] * buf[i];
                        bytes[2 * i] = (byte) buf[i];
                        bytes[2 * i + 1] = (byte) (buf[i] >> 8);
                    }
                    out.write(bytes, 0, 2 * n);
                    samples += n;
                    durationMs = samples * 1000 / RATE;
                    // a source that answers at once (no device) is held to real time
                    long ahead = durationMs - (java.time.Instant.now().toEpochMilli() - start);
                    if (ahead > 20) {
                        Thread.sleep(ahead);
                    }
                    double rms = Math.sqrt(sum / n);
                    int db = rms < 1 ? 0 : (int) (20 * Math.log10(rms));
                    listener.onRecording(db, durationMs);
                }
            }
            WavConverter.pcmToWav(pcmPath, wavPath, RATE, 16, 1);
        } catch (Exception ignored) {
            // the partial file stays; the stop is still reported
        } finally {
            if (record != null) {
                try {
                    record.stop();
                    record.release();
                } catch (Exception ignored) {
                }
            }
            recording = false;
            listener.onRecordStop();
        }
    }
}
