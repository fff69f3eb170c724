/*
 * Finds the edit screen's play layout and posts a DelayedRunnable with action code 2 to run 500 ms
 * later.
 */
package app.ui.edit;

import app.util.BaseDelayedTask;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fenvaro.hms_audio_edit_ui.R;
import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;

import app.task.DelayedRunnable;

public final class PlayLayoutDelayer extends BaseDelayedTask {
    public final HmsAudioEditActivity activity;

    public PlayLayoutDelayer(HmsAudioEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void postLayoutUpdate() {
        FrameLayout playLayout = activity.findViewById(R.id.id_edit_play_layout);
        // A handler on the main looper runs the task on the UI thread, whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, playLayout, 2), 500);
    }
}
