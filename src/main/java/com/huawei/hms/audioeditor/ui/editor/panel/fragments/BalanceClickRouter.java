/*
 * Routes a view click to a static handler of AudioBalancePanelFragment chosen by the constructor
 * kind: kind 0 goes to callOnTypeClicked.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class BalanceClickRouter implements View.OnClickListener {
    /**
     * Fixed at construction; 0 selects the type handler, and every other value falls to
     * callOnSureClicked.
     */
    public final int kind;

    public final AudioBalancePanelFragment fragment;

    public BalanceClickRouter(AudioBalancePanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioBalancePanelFragment.callOnTypeClicked(this.fragment, view);
                return;
            default:
                AudioBalancePanelFragment.callOnSureClicked(this.fragment, view);
        }
    }
}
