/*
 * Marks the only-copy choice in AudioCopyPanelFragment: the only-copy image gets icon_chosen, the
 * copy-all image gets icon_chose, and the copy index becomes 1.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

class OnlyCopyClickListener implements View.OnClickListener {
    private final AudioCopyPanelFragment fragment;

    OnlyCopyClickListener(AudioCopyPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Requires the fragment to be attached, since getContext() returns null once it is
        // detached.
        AudioCopyPanelFragment.getOnlyCopyImage(fragment).setImageDrawable(
                fragment.getContext().getResources().getDrawable(R.drawable.icon_chosen));
        AudioCopyPanelFragment.getCopyAllImage(fragment).setImageDrawable(
                fragment.getContext().getResources().getDrawable(R.drawable.icon_chose));
        AudioCopyPanelFragment.setCopyIndex(fragment, 1);
    }
}
