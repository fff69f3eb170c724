package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

/**
 * Seek-bar listener for AudioBalancePanelFragment. Kind 0 applies the 125 Hz band, 1 the 1 kHz band,
 * and any other kind the 8 kHz band. Progress is forwarded unchanged.
 */
public final class BalanceSeekListener implements AudioVerticalSeekBar.OnProgressListener {
    public final int kind;

    public final AudioBalancePanelFragment fragment;

    public BalanceSeekListener(AudioBalancePanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(int progress) {
        switch (this.kind) {
            case 0:
                AudioBalancePanelFragment.callApplyBand125(this.fragment, progress);
                return;
            case 1:
                AudioBalancePanelFragment.callApplyBand1k(this.fragment, progress);
                return;
            default:
                AudioBalancePanelFragment.callApplyBand8k(this.fragment, progress);
        }
    }
}
