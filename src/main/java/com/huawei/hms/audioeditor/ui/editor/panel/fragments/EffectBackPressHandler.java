/*
 * Back-press callback for AudioEffectFragment. While enabled, it takes over back handling by
 * navigating the fragment's NavController to audioEditMenuFragment with no arguments.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

class EffectBackPressHandler extends OnBackPressedCallback {
    private final AudioEffectFragment fragment;

    EffectBackPressHandler(AudioEffectFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        AudioEffectFragment.getNavController(fragment).navigate(R.id.audioEditMenuFragment, null);
    }
}
