package app.task;

import android.view.View;

import app.util.BaseDelayedTask;

/**
 * A step that a delayed task posts to the main thread. Kind 2 lays its view out again (the editor's
 * play bar, once the banner above it has taken its height); any other kind runs the task again.
 */
public final class DelayedRunnable implements Runnable {
    public final BaseDelayedTask task;
    public final View view;
    public final int kind;

    public DelayedRunnable(BaseDelayedTask task, View view, int kind) {
        this.task = task;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            if (view != null) {
                view.requestLayout();
                view.invalidate();
            }
        } else if (task != null) {
            task.run();
        }
    }
}
