package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

/**
 * Seek-bar listener for AudioBalancePanelFragment. Kind 0 applies the equalizer value, 1 a preset,
 * and any other kind the bass value. Progress is forwarded unchanged.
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
                AudioBalancePanelFragment.callApplyEqualizerValue(this.fragment, progress);
                return;
            case 1:
                AudioBalancePanelFragment.callApplyPreset(this.fragment, progress);
                return;
            default:
                AudioBalancePanelFragment.callApplyBassValue(this.fragment, progress);
        }
    }
}
