/*
 * Turns each step of the fade-in bar into three values on AudioFadeInOutPanelFragment: a position
 * in seconds, a length in milliseconds and the label text.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

/**
 * Fade-in bar of AudioFadeInOutPanelFragment: a step is 0.1 s; keeps the value (ms) and the label.
 */
class FadeInSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final AudioFadeInOutPanelFragment fragment;

    FadeInSeekBarListener(AudioFadeInOutPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 25 gives position 2.5f, value 2500 ms and a label of 2.5 formatted by
        // DigitalLocal with "s" appended. fromUser is not checked, so a setProgress call from code
        // updates the fields and the label too.
        AudioFadeInOutPanelFragment.setFadeInPosition(fragment, progress / 10f);
        AudioFadeInOutPanelFragment.setFadeInValue(fragment, progress * 100);
        AudioFadeInOutPanelFragment.getFadeInText(fragment).setText(DigitalLocal.format(progress / 10.0) + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
