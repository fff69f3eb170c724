/*
 * Pages search results into the list as the user reaches its end. Both callbacks do nothing while
 * the search field is empty. They load only when the fragment reports a next page and the last
 * item is fully visible, and then they advance the fragment's page and ask the view model for that
 * page of the current column. onScrolled loads on a downward drag and sets the fragment's
 * scroll-down flag; onScrollStateChanged loads on reaching idle and clears the flag. onScrolled
 * also marks the items as shown once the list has visible children and at least one material.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public SearchScrollListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The idle load is only tried when the adapter holds at least one full page; with fewer
        // items than one page, reaching idle never loads more.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && AudioMaterialSearchPanelFragment.getAdapter(fragment)
                .getItemCount() >= AudioMaterialSearchPanelFragment.getAdapter(fragment).getPageSize()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (TextUtils.isEmpty(AudioMaterialSearchPanelFragment.getSearchEdit(fragment).getText().toString())) {
                return;
            }
            // Loads here only when the search has a further page and onScrolled has not set the
            // scroll-down flag, so one drag does not ask for the same page twice.
            if (AudioMaterialSearchPanelFragment.hasNextPage(fragment)
                    && !AudioMaterialSearchPanelFragment.isScrollDown(fragment) && layoutManager != null &&
                    layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                // The page is increased before getPage is read, so loadMaterials receives the page
                // after the one already loaded, not the same one again.
                AudioMaterialSearchPanelFragment.increasePage(fragment);
                AudioMaterialSearchPanelFragment.getViewModel(fragment)
                        .loadMaterials(AudioMaterialSearchPanelFragment.getColumn(fragment),
                                AudioMaterialSearchPanelFragment.getPage(fragment));
                // The flag is already false here because of the check above; only onScrolled sets
                // it true.
                AudioMaterialSearchPanelFragment.setScrollDown(fragment, false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (TextUtils.isEmpty(AudioMaterialSearchPanelFragment.getSearchEdit(fragment).getText().toString())) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (AudioMaterialSearchPanelFragment.hasNextPage(fragment) && layoutManager != null &&
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // Only a downward drag (dy > 0) loads here; an upward scroll that ends on the last row
            // does not.
            if (dy > 0) {
                AudioMaterialSearchPanelFragment.increasePage(fragment);
                AudioMaterialSearchPanelFragment.getViewModel(fragment)
                        .loadMaterials(AudioMaterialSearchPanelFragment.getColumn(fragment),
                                AudioMaterialSearchPanelFragment.getPage(fragment));
                AudioMaterialSearchPanelFragment.setScrollDown(fragment, true);
            }
        }
        if (layoutManager != null) {
            // getChildCount counts the child views currently laid out, not all items in the
            // adapter.
            int totalItemCount = layoutManager.getChildCount();
            if (layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION && totalItemCount > 0) {
                // The shown flag is only set here, never cleared, so later scrolls leave it true.
                if (!AudioMaterialSearchPanelFragment.isItemsShown(fragment) &&
                        AudioMaterialSearchPanelFragment.getMaterialList(fragment).size() > 0) {
                    AudioMaterialSearchPanelFragment.setItemsShown(fragment, true);
                }
            }
        }
    }
}
