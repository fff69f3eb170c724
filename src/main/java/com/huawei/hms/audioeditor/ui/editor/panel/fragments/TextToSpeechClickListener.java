/*
 * Click listener for three text-to-speech panel views, chosen by kind: 0 forwards to
 * onPlayViewClick, 1 to onConfirmViewClick and any other value to onCancelViewClick, each with the
 * fragment and the clicked view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class TextToSpeechClickListener implements View.OnClickListener {
    public final int kind;
    public final AudioTextToSpeechPanelFragment fragment;

    public TextToSpeechClickListener(AudioTextToSpeechPanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AudioTextToSpeechPanelFragment.onPlayViewClick(fragment, view);
                return;
            case 1:
                AudioTextToSpeechPanelFragment.onConfirmViewClick(fragment, view);
                return;
            default:
                AudioTextToSpeechPanelFragment.onCancelViewClick(fragment, view);
        }
    }
}
