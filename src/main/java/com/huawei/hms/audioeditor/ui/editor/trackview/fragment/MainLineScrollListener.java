/*
 * Copies each scroll of the RecyclerView it listens to onto the fragment's main line recycler, so
 * the two lists move together.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.recyclerview.widget.RecyclerView;

class MainLineScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // State 0 is SCROLL_STATE_IDLE, so only drags and flings of the source are mirrored;
        // scrolls while the source is idle are not passed on.
        if (recyclerView.getScrollState() != 0) {
            EditPreviewFragment.getMainLineRecycler(this.fragment).scrollBy(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public final EditPreviewFragment fragment;

    public MainLineScrollListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
