/*
 * Runnable whose target is cast by kind. Kind 0 treats it as an AudioDubbingCallback and calls
 * invokeApplySpeakerSelection, as CallbackRunnable kind 0 does. Any other kind hands it as a
 * SoundSeparationTipsDialog to BaseSeparationPanelFragment.handleTipsDialog.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;

public final class SeparationTipsRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public SeparationTipsRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioDubbingCallback.invokeApplySpeakerSelection((AudioDubbingCallback) this.target);
                return;
            default:
                BaseSeparationPanelFragment.handleTipsDialog((SoundSeparationTipsDialog) this.target);
        }
    }
}
