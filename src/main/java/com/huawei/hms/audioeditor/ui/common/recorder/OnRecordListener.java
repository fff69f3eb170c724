package com.huawei.hms.audioeditor.ui.common.recorder;

/**
 * Recorder events: the level (dB) and elapsed time (ms) while recording, and the stop.
 */
public interface OnRecordListener {
    void onRecording(int volumeDb, float timeMs);

    void onRecordStop();
}
