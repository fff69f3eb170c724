/*
 * Routes a view click to a static handler of AudioCopyPanelFragment chosen by the kind fixed at
 * construction. Kind 0 goes to callOnCopyOptionClicked, and every other kind goes to
 * callOnSureClicked.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class CopyClickRouter implements View.OnClickListener {
    public final int kind;

    public final AudioCopyPanelFragment fragment;

    public CopyClickRouter(AudioCopyPanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioCopyPanelFragment.callOnCopyOptionClicked(this.fragment, view);
                return;
            default:
                AudioCopyPanelFragment.callOnSureClicked(this.fragment, view);
        }
    }
}
