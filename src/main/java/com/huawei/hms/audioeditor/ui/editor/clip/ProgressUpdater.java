/*
 * Polls the play control view for its position and pushes it to the listener's updateProgress,
 * looping on the view's progressHandler. Nothing here stops the loop; it runs until the Runnable
 * is removed from that handler.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

// Reports the current position and reschedules itself every 100 ms.
class ProgressUpdater implements java.lang.Runnable {

    public final com.huawei.hms.audioeditor.ui.editor.clip.PlaybackTimer owner;

    public ProgressUpdater(com.huawei.hms.audioeditor.ui.editor.clip.PlaybackTimer playback_Timer) {
        this.owner = playback_Timer;
    }

    @Override
    public void run() {
        // The listener is cast to ClipPlayControlListener below, so a listener of another class
        // throws ClassCastException and a null one throws NullPointerException.
        com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView.PlayControlListener listener = DefaultPlayControlView.getPlayControlListener(owner.playControlView);
        long position = DefaultPlayControlView.getPlaybackPosition(owner.playControlView);
        ((com.huawei.hms.audioeditor.ui.editor.clip.ClipPlayControlListener) listener).updateProgress(position);
        // Posting again only after the update means each gap is 100 ms plus the run's own time, so
        // ticks drift slightly later over a long play.
        owner.playControlView.progressHandler.postDelayed(this, 100L);
    }
}
