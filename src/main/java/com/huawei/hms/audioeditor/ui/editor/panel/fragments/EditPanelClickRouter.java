/*
 * Click listener shared by ten panel fragment classes. The kind given at construction picks which
 * class the stored BaseFragment is cast to and which of its static handlers receives the clicked
 * view. Kinds 0 to 8 are matched in switch order, and every other kind goes to
 * SoundEffectPanelFragment.onRetryClicked.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;

public final class EditPanelClickRouter implements View.OnClickListener {
    public final int kind;

    /**
     * Its runtime class has to match the class the kind selects; otherwise the cast in onClick
     * throws ClassCastException when the view is clicked.
     */
    public final BaseFragment fragment;

    public EditPanelClickRouter(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioCopyPanelFragment.callOnOnlyCopyClicked((AudioCopyPanelFragment) this.fragment, view);
                return;
            case 1:
                AudioEffectFragment.callOnSureClicked((AudioEffectFragment) this.fragment, view);
                return;
            case 2:
                AudioFadeInOutPanelFragment.forwardCancelClick((AudioFadeInOutPanelFragment) this.fragment, view);
                return;
            case 3:
                AudioMaterialPanelFragment.forwardSearchClick((AudioMaterialPanelFragment) this.fragment, view);
                return;
            case 4:
                AudioMaterialSearchPanelFragment.callOnEditPanelClicked((AudioMaterialSearchPanelFragment) this.fragment, view);
                return;
            case 5:
                AudioRecorderPanelFragment.callOnEditPanelClicked((AudioRecorderPanelFragment) this.fragment, view);
                return;
            case 6:
                AudioSpaceRenderPanelFragment.callOnEditPanelClicked((AudioSpaceRenderPanelFragment) this.fragment, view);
                return;
            case 7:
                AudioVolumePanelFragment.callOnEditPanelClicked((AudioVolumePanelFragment) this.fragment, view);
                return;
            case 8:
                BaseSeparationPanelFragment.callOnEditPanelClicked((BaseSeparationPanelFragment) this.fragment, view);
                return;
            // SoundEffectPanelFragment builds this router with kind 9 for its error layout, so a
            // click there lands here and reloads the materials. Negative kinds also reach this
            // branch.
            default:
                SoundEffectPanelFragment.onRetryClicked((SoundEffectPanelFragment) this.fragment, view);
        }
    }
}
