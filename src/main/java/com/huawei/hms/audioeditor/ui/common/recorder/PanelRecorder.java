package com.huawei.hms.audioeditor.ui.common.recorder;

import android.content.Context;
import android.media.MediaRecorder;

import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;

import java.io.File;

/**
 * The record panel's recorder: the microphone (MediaRecorder, AAC in MPEG-4, as the app's voice recorder uses
 * it) is asked every 100 ms for its level and the time goes on; at stop the SDK's format conversion makes the
 * recording a WAV, and its end reports the stop. The noise switch's state is kept as the panel sets it. A
 * microphone that can't be opened records nothing (the stop is still reported).
 */
public class PanelRecorder {
    private final Context context;
    private final String recordPath;
    private final String wavPath;
    private final OnRecordListener listener;
    private volatile boolean recording;
    private volatile boolean switchOn;
    private volatile long durationMs;
    private Thread thread;

    public PanelRecorder(Context context, String recordPath, String wavPath, OnRecordListener listener) {
        this.context = context.getApplicationContext();
        this.recordPath = recordPath;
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
        MediaRecorder microphone = new MediaRecorder();
        try {
            microphone.setAudioSource(MediaRecorder.AudioSource.MIC);
            microphone.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            microphone.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            microphone.setAudioSamplingRate(44100);
            microphone.setAudioChannels(1);
            microphone.setOutputFile(recordPath);
            microphone.prepare();
            microphone.start();
            // wall time (java.time reads the system clock directly, also where System's clocks are a test's)
            long start = java.time.Instant.now().toEpochMilli();
            while (recording) {
                Thread.sleep(100);
                int peak = microphone.getMaxAmplitude();
                durationMs = java.time.Instant.now().toEpochMilli() - start;
                listener.onRecording(peak < 1 ? 0 : (int) (20 * Math.log10(peak)), durationMs);
            }
            microphone.stop();
            HAEAudioExpansion.getInstance().transformAudio(context, recordPath, wavPath, new OnTransformCallBack() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFail(int errorCode) {
                    finish();
                }

                @Override
                public void onSuccess(String outPath) {
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            return;
        } catch (Exception ignored) {
            // nothing (or a partial file) was recorded; the stop is still reported
        } finally {
            microphone.release();
        }
        finish();
    }

    /** The end of a take: the MPEG-4 recording goes and the stop is reported. */
    private void finish() {
        new File(recordPath).delete();
        recording = false;
        listener.onRecordStop();
    }
}
