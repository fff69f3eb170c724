/*
 * When run, casts its untyped target according to kind and calls that class's delayed handler: 0
 * goes to RecorderCallback.refreshRecordTime, 1 to AudioRecorderPanelFragment, and anything else
 * to BaseSeparationPanelFragment.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;

    /**
     * Its runtime class must match the kind, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public DelayedActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RecorderCallback.refreshRecordTime((RecorderCallback) this.target);
                return;
            case 1:
                AudioRecorderPanelFragment.callDelayedAction((AudioRecorderPanelFragment) this.target);
                return;
            default:
                BaseSeparationPanelFragment.callDelayedAction((BaseSeparationPanelFragment) this.target);
        }
    }
}
