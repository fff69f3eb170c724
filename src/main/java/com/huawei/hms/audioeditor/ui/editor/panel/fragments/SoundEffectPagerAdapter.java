package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

import java.util.ArrayList;
import java.util.List;

/**
 * One SoundEffectItemFragment page per sound-effect column (its files and those of its categories).
 */
class SoundEffectPagerAdapter extends FragmentStateAdapter {
    private final List<MaterialsCutContent> categories;

    SoundEffectPagerAdapter(SoundEffectPanelFragment fragment, FragmentManager fm, Lifecycle lifecycle,
                            List<MaterialsCutContent> columns) {
        super(fm, lifecycle);
        // one page per tab of the panel (the panel makes a tab per column)
        categories = new ArrayList<>(columns);
    }

    @Override
    public Fragment createFragment(int index) {
        return SoundEffectItemFragment.newInstance(categories.get(index));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
