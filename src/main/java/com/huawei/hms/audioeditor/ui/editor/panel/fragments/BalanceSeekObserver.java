package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

/**
 * Serves as both a seek-bar listener and a LiveData observer. Kind matters only for progress: 0
 * the 62 Hz band, 1 the 500 Hz band, any other kind the 4 kHz band.
 */
public final class BalanceSeekObserver implements AudioVerticalSeekBar.OnProgressListener, Observer {
    public final int kind;

    public final AudioBalancePanelFragment fragment;

    public BalanceSeekObserver(AudioBalancePanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(int progress) {
        switch (this.kind) {
            case 0:
                AudioBalancePanelFragment.callApplyBand62(this.fragment, progress);
                return;
            case 1:
                AudioBalancePanelFragment.callApplyBand500(this.fragment, progress);
                return;
            default:
                AudioBalancePanelFragment.callApplyBand4k(this.fragment, progress);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind is ignored here. The observed value must be an Integer and is passed on as the
        // current type.
        AudioBalancePanelFragment.callSetCurrentType(this.fragment, (Integer) obj);
    }
}
