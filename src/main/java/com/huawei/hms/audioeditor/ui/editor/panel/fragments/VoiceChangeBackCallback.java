/*
 * Handles the back button in the voice change fragment by navigating to the audio edit menu
 * destination instead of the default back action.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

class VoiceChangeBackCallback extends OnBackPressedCallback {
    public final AudioVoiceChangeFragment fragment;

    public VoiceChangeBackCallback(AudioVoiceChangeFragment fragment, boolean enabled) {
        // While the callback is disabled, the dispatcher skips it and back presses take their
        // normal course.
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        AudioVoiceChangeFragment.getNavController(fragment).navigate(R.id.audioEditMenuFragment, null);
    }

}
