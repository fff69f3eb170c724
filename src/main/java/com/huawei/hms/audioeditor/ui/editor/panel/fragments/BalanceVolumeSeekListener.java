package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

/**
 * Seek-bar listener for AudioBalancePanelFragment. Kind 0 applies the 31 Hz band, 1 the 250 Hz band, 2
 * the 2 kHz band, and any other kind the 16 kHz band. Progress is forwarded unchanged.
 */
public final class BalanceVolumeSeekListener implements AudioVerticalSeekBar.OnProgressListener {
    public final int kind;

    public final AudioBalancePanelFragment fragment;

    public BalanceVolumeSeekListener(AudioBalancePanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(int progress) {
        switch (this.kind) {
            case 0:
                AudioBalancePanelFragment.callApplyBand31(this.fragment, progress);
                return;
            case 1:
                AudioBalancePanelFragment.callApplyBand250(this.fragment, progress);
                return;
            case 2:
                AudioBalancePanelFragment.callApplyBand2k(this.fragment, progress);
                return;
            default:
                AudioBalancePanelFragment.callApplyBand16k(this.fragment, progress);
        }
    }
}
