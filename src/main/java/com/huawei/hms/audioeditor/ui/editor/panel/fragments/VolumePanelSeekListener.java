/*
 * Passes each progress value from the audio seek bar directly to the volume panel fragment's
 * setVolume, with no scaling or filtering.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;

class VolumePanelSeekListener implements AudioSeekBar.ProgressChangeListener {

    public final AudioVolumePanelFragment fragment;

    public VolumePanelSeekListener(AudioVolumePanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(int progress) {
        AudioVolumePanelFragment.setVolume(fragment, progress);
    }

}
