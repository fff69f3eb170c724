package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

/**
 * Seek-bar listener for AudioBalancePanelFragment. Kind 0 applies a band, 1 the reverb value, 2
 * the stereo value, and any other kind the octave level. Progress is forwarded unchanged.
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
                AudioBalancePanelFragment.callApplyBand(this.fragment, progress);
                return;
            case 1:
                AudioBalancePanelFragment.callApplyReverbValue(this.fragment, progress);
                return;
            case 2:
                AudioBalancePanelFragment.callApplyStereoValue(this.fragment, progress);
                return;
            default:
                AudioBalancePanelFragment.callApplyOctaveLevel(this.fragment, progress);
        }
    }
}
