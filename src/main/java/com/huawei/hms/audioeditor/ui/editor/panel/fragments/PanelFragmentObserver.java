/*
 * Dispatches LiveData changes to one of four panel handlers by the kind set at construction. Kind
 * 0 passes a MaterialsCutContent to the audio material panel, 1 an Integer to the noise-reduction
 * panel, and 2 a VoiceTypeBean to the voice-change panel. Any other value passes a String to
 * SoundEffectPanelFragment.callShowError.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;

/**
 * 支持androidx.lifecycle.Observer<Object> 订阅响应
 */
public final class PanelFragmentObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;
    public PanelFragmentObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // The fragment type and the value type must both match the kind; either mismatch ends in
        // ClassCastException.
        switch(kind) {
            case 0:
                AudioMaterialPanelFragment.onMaterialContentChanged((AudioMaterialPanelFragment) this.fragment, (MaterialsCutContent) o);
                return;
            case 1:
                AudioReduceNoisePanelFragment.onValueChanged((AudioReduceNoisePanelFragment) this.fragment, (Integer) o);
                return;
            case 2:
                AudioVoiceChangeFragment.onVoiceTypeChanged((AudioVoiceChangeFragment) this.fragment, (VoiceTypeBean) o);
                return;
            default:
                SoundEffectPanelFragment.callShowError((SoundEffectPanelFragment) this.fragment, (String) o);
        }
    }
}
