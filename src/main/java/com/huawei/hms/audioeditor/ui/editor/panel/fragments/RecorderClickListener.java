/*
 * Click listener for two recorder-panel views, chosen by kind: 0 forwards to onRecordViewClick and
 * any other value to onConfirmViewClick, each with the fragment and the clicked view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class RecorderClickListener implements View.OnClickListener {

    public final int kind;
    public final AudioRecorderPanelFragment fragment;

    public RecorderClickListener(AudioRecorderPanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AudioRecorderPanelFragment.onRecordViewClick(fragment, view);
                return;
            default:
                AudioRecorderPanelFragment.onConfirmViewClick(fragment, view);
        }
    }
}
