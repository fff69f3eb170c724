/*
 * Re-applies the preview model's current index and progress to the fragment each time the watched
 * RecyclerView scrolls, keeping track position and progress display in step with the list.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.recyclerview.widget.RecyclerView;

class EditPreviewScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Nothing happens until a player exists, the main line adapter is set and its bundle holds
        // at least three items; with two items both updates are skipped.
        if ((EditPreviewFragment.getPlayer(this.fragment) != null) && (this.fragment.mainLineAdapter != null) &&
                this.fragment.mainLineAdapter.bundle.getItems().size() >= 3) {
            // Each LiveData is checked for existence and for a current value, so an index or
            // progress that has not been set yet is skipped rather than unboxed as null.
            if ((EditPreviewFragment.getPreviewModel(this.fragment).getIndexLiveData() != null) &&
                    (EditPreviewFragment.getPreviewModel(this.fragment).getIndexLiveData().getValue() != null)) {
                EditPreviewFragment.updateTrackPosition(this.fragment,
                        EditPreviewFragment.getPreviewModel(this.fragment).getIndexLiveData().getValue(), true);
            }
            if ((EditPreviewFragment.getPreviewModel(this.fragment).getProgressLiveData() != null) &&
                    (EditPreviewFragment.getPreviewModel(this.fragment).getProgressLiveData().getValue() != null)) {
                EditPreviewFragment.updateProgress(this.fragment,
                        EditPreviewFragment.getPreviewModel(this.fragment).getProgressLiveData().getValue());
            }
        }
    }

    public final EditPreviewFragment fragment;

    public EditPreviewScrollListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
