/*
 * Polls the same playback position as ProgressUpdater but reports it through
 * updateSecondaryProgress and loops on secondaryHandler. It keeps rescheduling until removed from
 * that handler.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

// Reports the current position and reschedules itself every 100 ms.
class SecondaryProgressUpdater implements java.lang.Runnable {

    public final com.huawei.hms.audioeditor.ui.editor.clip.SecondaryPlaybackTimer owner;

    public SecondaryProgressUpdater(com.huawei.hms.audioeditor.ui.editor.clip.SecondaryPlaybackTimer playback_Timer) {
        this.owner = playback_Timer;
    }

    @Override
    public void run() {
        // A listener that is not a ClipPlayControlListener fails the cast below; a null one fails
        // on the call.
        DefaultPlayControlView.PlayControlListener listener = DefaultPlayControlView.getPlayControlListener(owner.playControlView);
        long position = DefaultPlayControlView.getPlaybackPosition(owner.playControlView);
        ((ClipPlayControlListener) listener).updateSecondaryProgress(position);
        // Rescheduling after the update keeps a single pending tick per started loop; posting it
        // twice would double the rate.
        owner.playControlView.secondaryHandler.postDelayed(this, 100L);
    }
}
