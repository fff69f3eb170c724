/*
 * When run, casts its untyped target according to kind: 0 goes to
 * DownloadProgressCallback.hideLoadingFor, 1 to AudioRecorderPanelFragment.callDelayedTask, and
 * anything else to BaseSeparationPanelFragment.callDelayedTask.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;

    /**
     * Its runtime class must match the kind, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public DelayedTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadProgressCallback.hideLoadingFor((DownloadProgressCallback) this.target);
                return;
            case 1:
                AudioRecorderPanelFragment.callDelayedTask((AudioRecorderPanelFragment) this.target);
                return;
            default:
                BaseSeparationPanelFragment.callDelayedTask((BaseSeparationPanelFragment) this.target);
        }
    }
}
