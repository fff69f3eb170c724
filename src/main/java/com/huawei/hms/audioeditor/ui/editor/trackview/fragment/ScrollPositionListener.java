/*
 * Passes horizontal scroll view changes to the fragment's scroll controller, and on disabling also
 * schedules the fragment's scroll runnable.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;

/**
 * ScrollPositionListener
 */
class ScrollPositionListener implements MainHorizontalScrollView.HorizontalScrollCallback {
    @Override
    public void onScrollEnabledChanged(boolean enabled) {
        EditPreviewFragment.updateScrollState(this.fragment, enabled);
        EditPreviewFragment.getScrollController(this.fragment).setScrollEnabled(enabled);
        // Disabling sets pendingScroll and posts scrollRunnable on the fragment's handler after
        // 200 ms; enabling posts nothing.
        if (!enabled) {
            this.fragment.pendingScroll = true;
            EditPreviewFragment.getHandler(this.fragment).postDelayed(this.fragment.scrollRunnable, 200);
        }
    }

    @Override
    public void onScrollProgressChanged(double progress) {
        EditPreviewFragment.getScrollController(this.fragment).setScrollProgress(progress);
    }

    public final EditPreviewFragment fragment;

    public ScrollPositionListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
