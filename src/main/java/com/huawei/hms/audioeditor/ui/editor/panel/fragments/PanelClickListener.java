/*
 * Sends a click from one of the text-to-speech panel's buttons to the fragment handler chosen by
 * the index fixed at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {

    public final int index;
    public final AudioTextToSpeechPanelFragment fragment;

    public PanelClickListener(AudioTextToSpeechPanelFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to audition and 1 goes to save. Any other value, for example 2 or -1, goes
        // to cancel.
        switch (index) {
            case 0:
                AudioTextToSpeechPanelFragment.onAuditionClick(fragment, view);
                break;
            case 1:
                AudioTextToSpeechPanelFragment.onSaveClick(fragment, view);
                break;
            default:
                AudioTextToSpeechPanelFragment.onCancelClick(fragment, view);
                break;
        }
    }

}
