/*
 * Turns user drags of the speed seek bar into a speed value rounded to one decimal place and
 * writes it to the speed label. In right-to-left layouts the x goes before the number, otherwise
 * after it. Changes not made by the user are ignored.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.AudioFilePaths;

import java.math.BigDecimal;

class VolumeSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioVolumeSpeedPanelFragment fragment;

    public VolumeSpeedSeekListener(AudioVolumeSpeedPanelFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This check also keeps the setProgress call in the zero branch from being handled again
        // as a user change.
        if (!fromUser) {
            return;
        }
        // Progress 0 resets the speed to 0.5 and moves the bar to 0.5 times getProgressScale(),
        // truncated to an int.
        if (progress <= 0) {
            AudioVolumeSpeedPanelFragment.setSpeedValue(fragment, 0.5F);
            AudioVolumeSpeedPanelFragment.getSpeedProgressBar(fragment).setProgress(
                (int) (AudioVolumeSpeedPanelFragment.getSpeedValue(fragment)
                    * AudioVolumeSpeedPanelFragment.getProgressScale()
                ));
        } else {
            // The result of progressToSpeed is rounded half up to one decimal place, so 1.25
            // becomes 1.3 and 1.24 becomes 1.2.
            BigDecimal speed = new BigDecimal(AudioVolumeSpeedPanelFragment.progressToSpeed(fragment, progress));
            AudioVolumeSpeedPanelFragment.setSpeedValue(fragment, speed.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        }
        // isRtl picks the label form. In right-to-left layouts it is x followed by the formatted
        // value; otherwise the formatted value is followed by x.
        if (AudioFilePaths.isRtl()) {
            AudioVolumeSpeedPanelFragment.getSpeedText(fragment).setText(
                new StringBuilder("x").append(
                    AudioVolumeSpeedPanelFragment.formatValue(
                        AudioVolumeSpeedPanelFragment.getSpeedValue(fragment)))
                    .toString());
        } else {
            AudioVolumeSpeedPanelFragment.getSpeedText(fragment).setText(
                AudioVolumeSpeedPanelFragment.formatValue(
                    AudioVolumeSpeedPanelFragment.getSpeedValue(fragment))
                    + "x");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
