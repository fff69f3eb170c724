/*
 * Mirrors the ViewPager2's selected page onto the sound-effect panel's tab row: on each page
 * selection it reads the panel's tab items and tab layout through static accessors and selects the
 * tab at the same index.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;

import java.util.List;

/**
 * Keeps the sound-effect panel's tab row on the page the pager shows.
 */
class SoundEffectPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final SoundEffectPanelFragment fragment;

    SoundEffectPageChangeCallback(SoundEffectPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        List<?> items = SoundEffectPanelFragment.getTabItems(fragment);
        // A missing tab list or a position outside it leaves the tab row as it is.
        if (items != null && position >= 0 && position < items.size()) {
            SoundEffectPanelFragment.getTabLayout(fragment).setSelectedTab((TabItem<?>) items.get(position));
        }
    }
}
