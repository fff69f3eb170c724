/*
 * Runs one of two actions chosen by id. Id 0 resets playback on an AudioExportPlayCallback target,
 * and any other id runs the activity's UI task on an AudioExportActivity target. The target's type
 * must match the id, or the cast throws.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

public final class DispatchRunnable implements Runnable {
    public final int id;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AudioExportPlayCallback.invokeResetPlayback((AudioExportPlayCallback) this.target);
                return;
            default:
                AudioExportActivity.handleUiTask((AudioExportActivity) this.target);
                return;
        }
    }
}
