package com.huawei.hms.audioeditor.ui.common;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callback that navigates back through the fragment's NavController
 * while it is enabled by {@link #setEnabled(boolean)}.
 */
class BackPressCallback extends OnBackPressedCallback {
    public final BaseFragment fragment;

    public BackPressCallback(BaseFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // navController is set only in onViewCreated, when navEnabled is true and the lookup
        // succeeds.
        fragment.navController.navigateUp();
    }
}
