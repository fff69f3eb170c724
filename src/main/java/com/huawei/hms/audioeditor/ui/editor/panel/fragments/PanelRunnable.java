/*
 * A Runnable that defers one call with a stored target and argument, choosing the call by kind.
 * Kind 0 handles a material on the audio material panel, 1 a String result on the recorder panel
 * and 2 a String result on EditorViewModel. Any other value passes a Progress to a static method
 * of a network-file class. Target and argument are typed as Object and cast only in run, so a
 * wrong pairing fails when the task runs, not when it is built.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.network.file.api.Progress;

public final class PanelRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PanelRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                AudioMaterialPanelFragment.handleMaterial((AudioMaterialPanelFragment) this.target, (MaterialsCutContent) this.argument);
                return;
            case 1:
                AudioRecorderPanelFragment.handleResult((AudioRecorderPanelFragment) this.target, (String) this.argument);
                return;
            case 2:
                EditorViewModel.handleResult((EditorViewModel) this.target, (String) this.argument);
                return;
            default:
                com.huawei.hms.network.file.core.f.j_2.a((com.huawei.hms.network.file.core.f.j_2) this.target,
                        (Progress) this.argument);
        }
    }
}
