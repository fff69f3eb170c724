/*
 * Mirrors PlaybackTimer for the clip preview loop: it posts or removes a SecondaryProgressUpdater
 * on the view's secondaryHandler.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

/**
 * Runs the 100 ms Secondary progress loop of a DefaultPlayControlView on its secondaryHandler.
 */
public class SecondaryPlaybackTimer {
    public final DefaultPlayControlView playControlView;
    private final SecondaryProgressUpdater updater = new SecondaryProgressUpdater(this);
    private boolean running;

    public SecondaryPlaybackTimer(DefaultPlayControlView playControlView) {
        this.playControlView = playControlView;
    }

    public void start() {
        // running blocks a second post while the loop is live; stop clears it and removes the
        // pending post, so a later start posts again.
        if (!running && DefaultPlayControlView.getPlayControlListener(playControlView) instanceof ClipPlayControlListener) {
            running = true;
            playControlView.secondaryHandler.post(updater);
        }
    }

    public void stop() {
        running = false;
        playControlView.secondaryHandler.removeCallbacks(updater);
    }
}
