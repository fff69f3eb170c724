/*
 * Handles the back button in the volume and speed panel by navigating to the audio edit menu
 * destination instead of the default back action.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

class VolumeSpeedBackCallback extends OnBackPressedCallback {

    public final AudioVolumeSpeedPanelFragment fragment;

    /**
     * While the callback is disabled, the dispatcher skips it and back presses take their normal
     * course.
     */
    public VolumeSpeedBackCallback(AudioVolumeSpeedPanelFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        AudioVolumeSpeedPanelFragment.getNavController(fragment).navigate(R.id.audioEditMenuFragment, null);
    }

}
