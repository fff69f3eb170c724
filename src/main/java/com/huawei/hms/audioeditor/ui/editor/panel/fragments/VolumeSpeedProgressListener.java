/*
 * Turns user drags of the volume seek bar into a volume value equal to progress divided by ten,
 * and shows it in the label with a leading plus sign. Changes not made by the user are ignored.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.widget.SeekBar;


class VolumeSpeedProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioVolumeSpeedPanelFragment fragment;

    public VolumeSpeedProgressListener(AudioVolumeSpeedPanelFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This check also keeps the setProgress(1) call below from being handled again as a user
        // change.
        if (!fromUser) {
            return;
        }
        // Progress 0 is raised to a floor: the value becomes 0.1, the bar moves to 1, and the
        // label reads +0.1.
        if (progress <= 0) {
            AudioVolumeSpeedPanelFragment.setVolumeValue(fragment, 0.1f);
            AudioVolumeSpeedPanelFragment.getVolumeSeekBar(fragment).setProgress(1);
            AudioVolumeSpeedPanelFragment.getVolumeText(fragment).setText("+0.1");
        } else {
            // For example, progress 15 stores 1.5, and the label shows "+" followed by the
            // formatted 1.5.
            AudioVolumeSpeedPanelFragment.setVolumeValue(
                fragment, progress / 10.0F
            );
            AudioVolumeSpeedPanelFragment.getVolumeText(fragment).setText(
                new StringBuilder("+").append(
                    AudioVolumeSpeedPanelFragment.formatValue(
                        AudioVolumeSpeedPanelFragment.getVolumeValue(fragment)))
                    .toString());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
