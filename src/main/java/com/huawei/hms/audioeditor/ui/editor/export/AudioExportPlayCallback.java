/*
 * Connects the editor's playback events to the export screen's play controls. Each callback posts
 * its work to the activity's UI thread, then updates the time label, seek bar and play button
 * through the activity's static accessors. The finish event goes through DispatchRunnable with id
 * 0, which calls back into resetPlayback. Reset and failure both clear the playing and started
 * flags and return the display to zero. When the activity holds a media player, stop and reset act
 * on that player; otherwise reset pauses and rewinds the editor timeline.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

class AudioExportPlayCallback implements HuaweiAudioEditor.PlayCallback {
    public final AudioExportActivity activity;

    public AudioExportPlayCallback(AudioExportActivity activity) {
        this.activity = activity;
    }

    /**
     * onPlayProgress
     *
     * @param time - progress time
     */
    @Override
    public void onPlayProgress(long time) {
        // Posting to the UI thread keeps these view updates on the thread Android requires for
        // views.
        activity.runOnUiThread(() -> {
            AudioExportActivity.getPlayTimeView(activity).setText(DateTimeUtil.formatLocalTimeShort(time));
            // The seek bar uses the same time units as the label; the long is narrowed to int for
            // setProgress.
            AudioExportActivity.getSeekBar(activity).setProgress((int) time);
        });
    }

    /**
     * onPlayFinished
     */
    @Override
    public void onPlayFinished() {
        // Id 0 makes DispatchRunnable call invokeResetPlayback on this callback, so a finished
        // play rewinds to the start.
        activity.runOnUiThread(new DispatchRunnable(this, 0));
    }

    /**
     * onPlayStopped
     */
    @Override
    public void onPlayStopped() {
        activity.runOnUiThread(() -> {
            // The media player is paused only when one exists, but the play button is deselected
            // either way.
            if (AudioExportActivity.getMediaPlayer(activity) != null) {
                AudioExportActivity.getMediaPlayer(activity).pause();
                AudioExportActivity.getSeekBar(activity).setProgress(0);
            }
            AudioExportActivity.getPlayButton(activity).setSelected(false);
        });
    }

    /**
     * onPlayFailed
     */
    @Override
    public void onPlayFailed() {
        activity.runOnUiThread(() -> {
            AudioExportActivity.setPlaying(activity, false);
            AudioExportActivity.setStarted(activity, false);
            AudioExportActivity.getPlayTimeView(activity).setText(DateTimeUtil.formatLocalTimeShort(0));
            AudioExportActivity.getSeekBar(activity).setProgress(0);
            AudioExportActivity.getPlayButton(activity).setSelected(false);
        });
    }

    /**
     * Runs on the UI thread through DispatchRunnable. It rewinds whichever source is in use: the
     * shared editor timeline when the activity has no media player, otherwise the player itself.
     */
    private void resetPlayback() {
        AudioExportActivity.setPlaying(activity, false);
        AudioExportActivity.setStarted(activity, false);
        if (AudioExportActivity.getMediaPlayer(activity) == null) {
            HuaweiAudioEditor.getInstance().pauseTimeLine();
            HuaweiAudioEditor.getInstance().seekTimeLine(0);
        } else {
            AudioExportActivity.getMediaPlayer(activity).seekTo(0);
        }
        AudioExportActivity.getPlayTimeView(activity).setText(DateTimeUtil.formatLocalTimeShort(0));
        AudioExportActivity.getSeekBar(activity).setProgress(0);
        AudioExportActivity.getPlayButton(activity).setSelected(false);
    }

    /**
     * Static entry point so DispatchRunnable can reach the private reset without a lambda.
     */
    public static void invokeResetPlayback(AudioExportPlayCallback callback) {
        callback.resetPlayback();
    }
}
