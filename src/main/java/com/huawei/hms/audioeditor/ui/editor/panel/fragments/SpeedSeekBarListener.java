/*
 * Turns the speech-speed seek bar's progress into a speed value stored on the text-to-speech panel
 * and into a multiplier label. Progress is offset by 50 for the stored value and divided by 100
 * for the label. In right-to-left layouts the "x" goes before the number; otherwise it goes after.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.AudioFilePaths;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioTextToSpeechPanelFragment fragment;

    public SpeedSeekBarListener(AudioTextToSpeechPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress 0 gives seekValue 50 and progress 50 gives 100; seekValue is stored unscaled.
        int seekValue = i + 50;
        // Float division: seekValue 75 gives 0.75 rather than integer 0, and 100 gives 1.0 for
        // DigitalLocal.format.
        float value = (float) seekValue / 100;
        AudioTextToSpeechPanelFragment.setSpeedValue(fragment, seekValue);
        if (AudioFilePaths.isRtl()) {
            AudioTextToSpeechPanelFragment.getSpeedText(fragment).setText(new StringBuilder("x")
                    .append(DigitalLocal.format(value))
                    .toString());
        } else {
            AudioTextToSpeechPanelFragment.getSpeedText(fragment).setText(DigitalLocal.format(value) + "x");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
