/*
 * Starts and stops the primary progress loop of one DefaultPlayControlView by posting or removing
 * a ProgressUpdater on its progressHandler.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

/**
 * Runs the 100 ms primary progress loop of a DefaultPlayControlView on its progressHandler.
 */
public class PlaybackTimer {
    public final DefaultPlayControlView playControlView;
    private final ProgressUpdater updater = new ProgressUpdater(this);
    private boolean running;

    public PlaybackTimer(DefaultPlayControlView playControlView) {
        this.playControlView = playControlView;
    }

    public void start() {
        // Posts only once per run, and only when the view's listener is a ClipPlayControlListener;
        // otherwise start is silently ignored.
        if (!running && DefaultPlayControlView.getPlayControlListener(playControlView) instanceof ClipPlayControlListener) {
            running = true;
            playControlView.progressHandler.post(updater);
        }
    }

    public void stop() {
        running = false;
        playControlView.progressHandler.removeCallbacks(updater);
    }
}
