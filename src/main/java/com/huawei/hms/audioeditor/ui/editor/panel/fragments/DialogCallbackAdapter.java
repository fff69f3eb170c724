/*
 * Serves two dialog listener interfaces with one untyped fragment and one data payload, which each
 * callback casts to its own types. onConfirm forwards to the text-to-speech panel's confirm
 * handler with the data as a List. onResult forwards to the separation panel with the data as
 * SeparationPrefs.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.SeparationPrefs;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.DialogCallback;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;

import java.util.List;

public final class DialogCallbackAdapter implements DialogCallback.DialogConfirmListener,
    SoundSeparationTipsDialog.ResultListener {

    public final BaseFragment fragment;

    /**
     * Must match the callback that fires: a List for onConfirm, or SeparationPrefs for onResult.
     * Any other type throws ClassCastException.
     */
    public final Object data;

    public DialogCallbackAdapter(BaseFragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onConfirm(View view) {
        AudioTextToSpeechPanelFragment.onConfirmClick((AudioTextToSpeechPanelFragment) fragment,
                (List) data, view);
    }

    @Override
    public final void onResult(boolean confirmed, boolean checked) {
        BaseSeparationPanelFragment.updateSeparationPrefs((BaseSeparationPanelFragment) fragment,
                (SeparationPrefs) data, confirmed, checked);
    }

}
