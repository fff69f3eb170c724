/*
 * ViewPager2 adapter for AudioMaterialPanelFragment with exactly one page. createFragment ignores
 * the index and returns whatever getSoundEffectFragment yields for the owning fragment.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

class MaterialPagerAdapter extends FragmentStateAdapter {
    private final AudioMaterialPanelFragment fragment;

    MaterialPagerAdapter(AudioMaterialPanelFragment fragment, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment(int index) {
        return AudioMaterialPanelFragment.getSoundEffectFragment(fragment);
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the pager only ever requests index 0.
        return 1;
    }
}
