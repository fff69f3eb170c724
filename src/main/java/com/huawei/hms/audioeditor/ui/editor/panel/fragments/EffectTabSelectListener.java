/*
 * Tab listener for AudioEffectFragment that reacts only to new selections. It stores the tab's tag
 * as the selected tab, then reads it back and passes it to callSelectTab.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.google.android.material.tabs.TabLayout;

class EffectTabSelectListener implements TabLayout.OnTabSelectedListener {
    private final AudioEffectFragment fragment;

    EffectTabSelectListener(AudioEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab's tag must be a non-null Integer, because the cast unboxes it.
        AudioEffectFragment.setSelectedTab(this.fragment, (int) tab.getTag());
        AudioEffectFragment.callSelectTab(this.fragment, AudioEffectFragment.getSelectedTab(fragment));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
