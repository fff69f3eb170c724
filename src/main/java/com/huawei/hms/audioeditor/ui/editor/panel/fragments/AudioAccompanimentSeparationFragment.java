package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Accompaniment separation: the accompaniment or the vocals of the selected audio (one is chosen).
 */
public class AudioAccompanimentSeparationFragment extends BaseSeparationPanelFragment {
    @Override
    protected int getSeparationType() {
        return 0;
    }

    @Override
    protected int getTitleId() {
        return R.string.audio_menu_accompaniment;
    }

    @Override
    protected String getReminderTag() {
        return "SEPARATION_ACCOMPANIMENT_REMINDER";
    }
}
