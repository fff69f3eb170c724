/*
 * Serves as both a LiveData observer and an item-click listener for several panel fragments. Item
 * clicks always go to AudioTextToSpeechPanelFragment.onTypeItemClick, whatever the kind. onChanged
 * dispatches on kind: 0 sends a list to the noise-reduction panel, 2 sends a list to the
 * voice-change panel, and any other value, including 1, sends a MaterialsCutContent to the
 * sound-effect panel.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;

import java.util.List;

/**
 * 支持androidx.lifecycle.Observer<Object> 订阅响应，以及AiTypeNameRecycleViewAdapter的Item点击回调
 */
public final class PanelCallbackDispatcher implements Observer, AiTypeNameRecycleViewAdapter.OnItemClickListener {
    public final int kind;
    public final BaseFragment fragment;
    public PanelCallbackDispatcher(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View v, int pos) {
        // When used as a click listener, the fragment must be an AudioTextToSpeechPanelFragment or
        // the cast throws.
        AudioTextToSpeechPanelFragment.onTypeItemClick((AudioTextToSpeechPanelFragment) this.fragment, v, pos);
    }

    @Override
    public final void onChanged(Object o) {
        switch(kind) {
            case 0:
                // The list is passed on raw, so its element type is only checked where the
                // receiving panel reads it.
                AudioReduceNoisePanelFragment.onListChanged((AudioReduceNoisePanelFragment) this.fragment,
                        (List) o);
                return;
            case 2:
                AudioVoiceChangeFragment.onVoiceTypesChanged((AudioVoiceChangeFragment) this.fragment,
                        (List) o);
                return;
            default:
                SoundEffectPanelFragment.onMaterialSelected((SoundEffectPanelFragment) this.fragment, (MaterialsCutContent) o);
        }
    }
}
