/*
 * Receives recorder events for AudioRecorderPanelFragment and shows them on its views. Each volume
 * sample is logged, then the elapsed time and level are drawn on the UI thread. Stopping clears
 * the fragment's recording flag and then, on the UI thread, shows the final duration and finishes
 * the record with the stored result. When the fragment has no activity, these UI updates are
 * dropped.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.recorder.OnRecordListener;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

class RecorderCallback implements OnRecordListener {
    public final AudioRecorderPanelFragment fragment;

    public RecorderCallback(AudioRecorderPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecording(int volumeDb, float timeMs) {
        SmartLog.d("AudioRecorderPanelFragment", "play volDb--->" + volumeDb);
        // A fragment without an activity has no UI thread to post to, so that sample is skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> showVolumeAndTime(timeMs, volumeDb));
        }
    }

    private void showVolumeAndTime(float timeMs, int volumeDb) {
        // timeMs is truncated to whole milliseconds before formatting, so 1234.9f becomes 1234.
        String time = DateTimeUtil.formatLocalTime((long) timeMs);
        AudioRecorderPanelFragment.getTimeText(fragment).setText(time);
        AudioRecorderPanelFragment.getWaveView(fragment).updateVolume(volumeDb);
    }

    @Override
    public void onRecordStop() {
        // 停止录音
        AudioRecorderPanelFragment.setRecording(fragment, false);
        // The recording flag is cleared at once on the calling thread; only the view update waits
        // for the UI thread.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> updateRecordTime());
        }
    }

    private void updateRecordTime() {
        String time = DateTimeUtil.formatLocalTime(AudioRecorderPanelFragment.getRecordDuration(fragment));
        AudioRecorderPanelFragment.getTimeText(fragment).setText(time);
        // finishRecord runs after the time text is set and uses the result already stored on the
        // fragment.
        AudioRecorderPanelFragment.finishRecord(fragment, AudioRecorderPanelFragment.getRecordResult(fragment));
    }

    // Entry point used by DelayedActionRunnable
    public static void refreshRecordTime(RecorderCallback callback) {
        callback.updateRecordTime();
    }
}
