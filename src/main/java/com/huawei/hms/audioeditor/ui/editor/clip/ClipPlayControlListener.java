package com.huawei.hms.audioeditor.ui.editor.clip;

/**
 * The editor screen's listener of its play control: the buttons drive the editor, and the progress loops
 * report the position back to the screen.
 */
public class ClipPlayControlListener implements DefaultPlayControlView.PlayControlListener {
    private final AudioClipsActivity activity;

    public ClipPlayControlListener(AudioClipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay() {
        activity.play();
    }

    @Override
    public void onPause() {
        activity.pause();
    }

    @Override
    public void onSecondaryPlay() {
        activity.playClip();
    }

    @Override
    public void onSecondaryPause() {
        activity.pause();
    }

    @Override
    public void onSeekToStart() {
        activity.seekTo(0);
    }

    public void updateProgress(long position) {
        activity.showProgress(position);
    }

    public void updateSecondaryProgress(long position) {
        activity.showClipProgress(position);
    }
}
