/*
 * Runnable that carries a target and a value and casts both by kind when run. Kind 0 shows an
 * HAEAiDubbingError through AudioDubbingCallback.invokeShowError.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

public final class ErrorNavigationRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object value;

    public ErrorNavigationRunnable(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioDubbingCallback.invokeShowError((AudioDubbingCallback) this.target, (HAEAiDubbingError) this.value);
                return;
            default:
                // Reached from SoundEffectPanelFragment.selectMaterial, which posts this with kind
                // 1, 100 ms after navigating to the edit menu.
                SoundEffectPanelFragment.callApplyMaterial((SoundEffectPanelFragment) this.target, (MaterialsCutContent) this.value);
        }
    }
}
