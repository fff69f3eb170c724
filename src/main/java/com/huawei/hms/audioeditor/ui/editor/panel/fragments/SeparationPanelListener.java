/*
 * Relays instrument adapter events to a separation panel fragment. A separation result selects its
 * instrument, enable changes switch the panel view on or off, and toggles add an instrument to or
 * remove it from the fragment's selection.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.InstrumentAdapter;

class SeparationPanelListener implements InstrumentAdapter.InstrumentSelectListener {

    public final BaseSeparationPanelFragment fragment;

    public SeparationPanelListener(BaseSeparationPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeparationResult(SeparationBean result) {
        // A result that arrives while the separator is still separating is dropped, so nothing is
        // selected and nothing is logged.
        if (fragment.separator.isSeparating()) {
            return;
        }
        SmartLog.d("BaseSeparationPanelFrag", result.toString());
        fragment.selectInstrument(result.getInstrument());
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        View view = fragment.panelView;
        // A null panelView turns the change into a no-op.
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public void onInstrumentToggled(String instrument, boolean selected) {
        if (selected) {
            // The selected flag alone picks add or remove. Neither call is guarded against a
            // duplicate or absent name.
            BaseSeparationPanelFragment.addInstrument(fragment, instrument);
        } else {
            BaseSeparationPanelFragment.removeInstrument(fragment, instrument);
        }
    }

}
