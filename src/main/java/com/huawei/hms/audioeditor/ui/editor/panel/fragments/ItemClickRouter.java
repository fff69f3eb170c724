/*
 * Click listener shared by eleven panel fragment classes. The constructor kind picks the cast of
 * the stored BaseFragment and the static handler that receives the view: kinds 0 to 9 are matched
 * in switch order, and everything else falls to SoundEffectItemFragment. One fragment's handlers
 * can be split across routers; for example, AudioFadeInOutPanelFragment gets forwardSureClick here
 * as kind 0 but forwardCancelClick from EditPanelClickRouter kind 2.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;

public final class ItemClickRouter implements View.OnClickListener {
    public final int kind;

    /**
     * Its class must match the kind, otherwise the cast in onClick throws ClassCastException.
     */
    public final BaseFragment fragment;

    public ItemClickRouter(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioFadeInOutPanelFragment.forwardSureClick((AudioFadeInOutPanelFragment) this.fragment, view);
                return;
            case 1:
                AudioMaterialPanelFragment.forwardCloseClick((AudioMaterialPanelFragment) this.fragment, view);
                return;
            case 2:
                AudioMaterialSearchPanelFragment.callOnItemClicked((AudioMaterialSearchPanelFragment) this.fragment, view);
                return;
            case 3:
                AudioReduceNoisePanelFragment.callOnItemClicked((AudioReduceNoisePanelFragment) this.fragment, view);
                return;
            case 4:
                AudioSpaceRenderPanelFragment.callOnItemClicked((AudioSpaceRenderPanelFragment) this.fragment, view);
                return;
            case 5:
                AudioTextToSpeechPanelFragment.callOnItemClicked((AudioTextToSpeechPanelFragment) this.fragment, view);
                return;
            case 6:
                AudioVoiceChangeFragment.callOnItemClicked((AudioVoiceChangeFragment) this.fragment, view);
                return;
            case 7:
                AudioVolumePanelFragment.callOnItemClicked((AudioVolumePanelFragment) this.fragment, view);
                return;
            case 8:
                AudioVolumeSpeedPanelFragment.callOnItemClicked((AudioVolumeSpeedPanelFragment) this.fragment, view);
                return;
            case 9:
                BaseSeparationPanelFragment.callOnItemClicked((BaseSeparationPanelFragment) this.fragment, view);
                return;
            default:
                // Kinds 10 and up, and any negative kind, reach this branch.
                SoundEffectItemFragment.callOnItemClicked((SoundEffectItemFragment) this.fragment, view);
        }
    }
}
