package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Sound separation: the instruments of the selected audio (several may be chosen).
 */
public class AudioSoundSeparationPanelFragment extends BaseSeparationPanelFragment {
    @Override
    protected int getSeparationType() {
        return 1;
    }

    @Override
    protected int getTitleId() {
        return R.string.audio_menu_sound_separation;
    }

    @Override
    protected String getReminderTag() {
        return "SEPARATION_REMINDER";
    }
}
