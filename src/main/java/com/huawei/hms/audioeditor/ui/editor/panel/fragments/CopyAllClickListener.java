package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

/**
 * "Copy all" option of the copy panel: marks it chosen and sets copy index 0 (audio with its settings).
 */
class CopyAllClickListener implements View.OnClickListener {
    private final AudioCopyPanelFragment fragment;

    CopyAllClickListener(AudioCopyPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AudioCopyPanelFragment.getOnlyCopyImage(fragment).setImageResource(R.drawable.icon_chose);
        AudioCopyPanelFragment.getCopyAllImage(fragment).setImageResource(R.drawable.icon_chosen);
        AudioCopyPanelFragment.setCopyIndex(fragment, 0);
    }
}
