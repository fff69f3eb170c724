/*
 * Click listener shared by ten panel fragment classes. The constructor kind selects which class
 * the stored BaseFragment is cast to and which static handler gets the clicked view. Kinds 0 to 8
 * map to one class each in switch order, and every other kind goes to
 * SoundEffectPanelFragment.onEditMenuClicked.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;

public final class PanelClickRouter implements View.OnClickListener {
    public final int kind;

    /**
     * Must be an instance of the class its kind selects, or the cast in onClick throws
     * ClassCastException on click.
     */
    public final BaseFragment fragment;

    public PanelClickRouter(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioBalancePanelFragment.callOnCancelClicked((AudioBalancePanelFragment) this.fragment, view);
                return;
            case 1:
                AudioCopyPanelFragment.callOnCancelClicked((AudioCopyPanelFragment) this.fragment, view);
                return;
            case 2:
                AudioEffectFragment.callOnCancelClicked((AudioEffectFragment) this.fragment, view);
                return;
            case 3:
                AudioMaterialPanelFragment.forwardRetryClick((AudioMaterialPanelFragment) this.fragment, view);
                return;
            case 4:
                AudioMaterialSearchPanelFragment.callOnPanelClicked((AudioMaterialSearchPanelFragment) this.fragment, view);
                return;
            case 5:
                AudioRecorderPanelFragment.callOnPanelClicked((AudioRecorderPanelFragment) this.fragment, view);
                return;
            case 6:
                AudioReduceNoisePanelFragment.callOnPanelClicked((AudioReduceNoisePanelFragment) this.fragment, view);
                return;
            case 7:
                AudioVoiceChangeFragment.callOnPanelClicked((AudioVoiceChangeFragment) this.fragment, view);
                return;
            case 8:
                AudioVolumeSpeedPanelFragment.callOnPanelClicked((AudioVolumeSpeedPanelFragment) this.fragment, view);
                return;
            default:
                // SoundEffectPanelFragment builds this router with kind 9 for its certainIcon, so
                // that click navigates to the edit menu.
                SoundEffectPanelFragment.onEditMenuClicked((SoundEffectPanelFragment) this.fragment, view);
        }
    }
}
