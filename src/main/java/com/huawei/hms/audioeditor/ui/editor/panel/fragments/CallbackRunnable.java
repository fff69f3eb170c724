/*
 * When run, calls a static method of AudioDubbingCallback on the stored target, picked by kind: 0
 * calls invokeApplySpeakerSelection, and any other kind calls invokeResetAudition.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public final class CallbackRunnable implements Runnable {
    public final int kind;

    public final AudioDubbingCallback target;

    public CallbackRunnable(AudioDubbingCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioDubbingCallback.invokeApplySpeakerSelection(this.target);
                return;
            default:
                AudioDubbingCallback.invokeResetAudition(this.target);
        }
    }
}
