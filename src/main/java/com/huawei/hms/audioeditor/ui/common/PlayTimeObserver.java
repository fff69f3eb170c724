package com.huawei.hms.audioeditor.ui.common;

import androidx.lifecycle.Observer;

/**
 * Observer of Start time. If start time equals -1, we should make it equal 0.
 */
class PlayTimeObserver implements Observer<Long> {
    public final BaseFragment fragment;

    public PlayTimeObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long aLong) {
        // The comparison unboxes aLong, so a null value throws NullPointerException before the -1
        // check.
        if (aLong == -1) {
            fragment.startTime = 0;
        } else {
            fragment.startTime = aLong;
        }
    }
}
